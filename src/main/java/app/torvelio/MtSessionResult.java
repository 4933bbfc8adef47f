/*
 * Immutable value describing a session outcome: a success flag, an optional message and an
 * optional first-time marker. Equality and hashing cover all three fields, and a null message or a
 * null isFirstTime matches only null.
 */
package app.torvelio;

public final class MtSessionResult {
   public final boolean isSuccess;
   public final String message;
   /**
    * Boxed, so it stays null when null is passed in and bit 4 of defaults is clear.
    */
   public final Boolean isFirstTime;

   // bit 2 of defaults selects a null message, bit 4 selects isFirstTime = false
   public MtSessionResult(boolean isSuccess, String message, Boolean isFirstTime, int defaults) {
      // Example: defaults 6 ignores both arguments, giving a null message and isFirstTime false;
      // defaults 0 keeps both as passed; defaults 4 with a null isFirstTime still yields false.
      Boolean firstTime = (defaults & 4) != 0 ? Boolean.FALSE : isFirstTime;
      String text = (defaults & 2) != 0 ? null : message;
      this.isSuccess = isSuccess;
      this.message = text;
      this.isFirstTime = firstTime;
   }

   @Override
   public String toString() {
      return "MTSessionResult(isSuccess=" + this.isSuccess + ", message=" + this.message + ", isFirstTime=" + this.isFirstTime + ')';
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MtSessionResult)) {
         return false;
      } else {
         MtSessionResult result = (MtSessionResult)other;
         if (this.isSuccess != result.isSuccess) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, result.message)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.isFirstTime, result.isFirstTime);
         }
      }
   }

   @Override
   public int hashCode() {
      int hash = this.isSuccess ? 1 : 0;
      hash = hash * 31 + (this.message == null ? 0 : this.message.hashCode());
      // Example: a failure with a null message and isFirstTime null hashes to 0.
      return hash * 31 + (this.isFirstTime != null ? this.isFirstTime.hashCode() : 0);
   }
}
