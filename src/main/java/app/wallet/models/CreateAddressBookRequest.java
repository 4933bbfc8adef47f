/*
 * Carries a user id, a book name and a wallet list for creating an address book. The fields are
 * set once in the constructor and have no getters or setters, and equals and hashCode cover all
 * three.
 */
package app.wallet.models;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.UiHelpers;

public final class CreateAddressBookRequest implements Serializable{
   
   private  List<AddressWallet> addressBookWallets;
   private String name;
   private final int userId;
   
   public CreateAddressBookRequest(int userId, String name, List<AddressWallet> addressBookWallets) {
      this.userId = userId;
      this.name = name;
      this.addressBookWallets = addressBookWallets;
   }
   
   /**
    * name may be null and then adds 0, but the wallet list is hashed without a guard. Example:
    * userId 3, a null name and an empty list give 3 * 31 + 0 = 93, then 93 * 31 + 1 = 2884.
    */
   @Override
   public int hashCode() {
      int result = this.userId;
      result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
      return result * 31 + this.addressBookWallets.hashCode();
   }
   
   @NotNull
   public String toString() {
      StringBuilder builder = unnamed.UiHelpers.builderOf("CreateAddressBookRequest(userId=").append(this.userId).append(", name=").append(this.name);
      builder.append(", addressBookWallets=").append(this.addressBookWallets).append(')');
      return builder.toString();
   }
   
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CreateAddressBookRequest)) {
         return false;
      } else {
         CreateAddressBookRequest that = (CreateAddressBookRequest)other;
         if (this.userId != that.userId) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.addressBookWallets, that.addressBookWallets);
         }
      }
   }
}
