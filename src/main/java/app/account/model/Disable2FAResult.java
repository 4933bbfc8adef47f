/*
 * Holds the JSON reply to a request to disable two-factor authentication. Absent keys leave the
 * defaults false, null, 0 and null. The class is not Parcelable. getErrorMessage gives callers one
 * non-null error text, while equality, hashing and toString work on the raw fields.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class Disable2FAResult {
   @SerializedName("result")
   private boolean result = false;
   @SerializedName("errormsg")
   private String errorMessage = null;
   @SerializedName("errorcode")
   private int errorCode = 0;
   @SerializedName("detail")
   private String detail = null;

   public final boolean getResult() {
      return this.result;
   }

   // Falls back to the detail text, then to an empty string
   public final String getErrorMessage() {
      // If errormsg is null and detail is "x", the result is "x". If both are null, the result is
      // "". A non-null but empty errormsg is returned as it is, without looking at detail.
      String message = this.errorMessage;
      if (this.errorMessage == null) {
         String fallback = this.detail;
         if (this.detail == null) {
            fallback = "";
         }

         message = fallback;
      }

      return message;
   }

   @Override
   public String toString() {
      return "Disable2FAResult(result=" + this.result + ", errorMessage=" + this.errorMessage + ", errorCode=" + this.errorCode + ", detail=" + this.detail + ')';
   }

   @Override
   public int hashCode() {
      int resultHash = this.result ? 1 : 0;
      int errorMessageHash = this.errorMessage == null ? 0 : this.errorMessage.hashCode();
      // The int error code serves as its own hash.
      int errorCodeHash = this.errorCode;
      int detailHash = this.detail == null ? 0 : this.detail.hashCode();
      return ((resultHash * 31 + errorMessageHash) * 31 + errorCodeHash) * 31 + detailHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Disable2FAResult)) {
         return false;
      } else {
         Disable2FAResult disableResult = (Disable2FAResult)other;
         if (this.result != disableResult.result) {
            return false;
         } else if (!Intrinsics.areEqual(this.errorMessage, disableResult.errorMessage)) {
            return false;
         } else if (this.errorCode != disableResult.errorCode) {
            return false;
         } else {
            return Intrinsics.areEqual(this.detail, disableResult.detail);
         }
      }
   }
}
