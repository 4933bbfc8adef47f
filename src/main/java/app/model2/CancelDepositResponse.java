/*
 * Wraps the single boolean "result" of a cancel-deposit reply. The field starts as false, so a
 * reply without that key reads as false. Two instances are equal exactly when their flags match.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import unnamed.UiHelpers;

public final class CancelDepositResponse {
   @SerializedName("result")
   private boolean result = false;

   @Override
   public String toString() {
      StringBuilder builder = unnamed.UiHelpers.builderOf("CancelDepositResponse(result=").append(this.result);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else {
         boolean sameType = o instanceof CancelDepositResponse;
         boolean equal = false;
         if (!sameType) {
            return false;
         } else {
            CancelDepositResponse other = (CancelDepositResponse)o;
            // sameType is reused as the outcome here. It is reset to false and turns true only
            // when both flags match.
            sameType = equal;
            if (this.result == other.result) {
               sameType = true;
            }

            return sameType;
         }
      }
   }

   @Override
   public int hashCode() {
      boolean result = this.result;
      boolean flag = true;
      // Maps true to 1 and false to 0, so equal instances always share a hash.
      if (!result) {
         flag = result;
      }

      return flag ? 1 : 0;
   }
}
