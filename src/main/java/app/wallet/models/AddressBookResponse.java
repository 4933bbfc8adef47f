/*
 * Wraps a user id together with a list of AddressBook entries, and compares and hashes on both
 * fields; only the list has a getter.
 */
package app.wallet.models;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.UiHelpers;

public final class AddressBookResponse implements Serializable {
   
   private int userId;
   
   private List<AddressBook> addressBooks;
   
   public final List<AddressBook> getAddressBooks() {
      return this.addressBooks;
   }
   
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AddressBookResponse)) {
         return false;
      } else {
         AddressBookResponse that = (AddressBookResponse)other;
         if (this.userId != that.userId) {
            return false;
         } else {
            return Intrinsics.areEqual(this.addressBooks, that.addressBooks);
         }
      }
   }
   
   /**
    * addressBooks must be non-null here. Example: userId 7 with an empty list (hash 1) gives 7 *
    * 31 + 1 = 218; a non-empty list's hash depends on each AddressBook.hashCode.
    */
   public int hashCode() {
      int result = this.userId;
      return result * 31 + this.addressBooks.hashCode();
   }
   
   @NotNull
   public String toString() {
      StringBuilder builder = unnamed.UiHelpers.builderOf("AddressBookResponse(userId=").append(this.userId).append(", addressBooks=");
      builder.append(this.addressBooks).append(')');
      return builder.toString();
   }
}
