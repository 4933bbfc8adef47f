/*
 * Holds the outcome of a crypto validation reply. result starts as true and error as null, so a
 * reply lacking both keys reads as valid with no message. Equality and hash use both fields.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class ValidateCryptoResponse {
   @SerializedName("result")
   private boolean result = true;
   @SerializedName("error")
   private String error = null;

   @Override
   public String toString() {
      StringBuilder builder = UiHelpers.newBuilderWith("ValidateCryptoResponse(result=").append(this.result).append(", error=").append(this.error);
      builder.append(')');
      return builder.toString();
   }

   public final String getError() {
      return this.error;
   }

   /**
    * Defaults to true, so only an explicit false from the server makes this false.
    */
   public final boolean getResult() {
      return this.result;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ValidateCryptoResponse)) {
         return false;
      } else {
         ValidateCryptoResponse other = (ValidateCryptoResponse)o;
         // The boolean is checked first. The error text is compared null-safely only when both
         // results agree.
         if (this.result != other.result) {
            return false;
         } else {
            return Intrinsics.areEqual(this.error, other.error);
         }
      }
   }

   @Override
   public int hashCode() {
      // true counts as 1 and false as 0, then times 31, plus the error hash. true with a null
      // error gives 31, and false with a null error gives 0.
      int hash = (this.result ? 1 : 0) * 31;
      String error = this.error;
      return hash + (error == null ? 0 : error.hashCode());
   }
}
