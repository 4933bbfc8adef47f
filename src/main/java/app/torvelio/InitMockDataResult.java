/*
 * Immutable value reporting whether mock data setup succeeded, with an optional message; equality
 * and hashing use both fields.
 */
package app.torvelio;

public final class InitMockDataResult {
   public final boolean isSuccess;
   public final String message;

   /**
    * Defaults to a success with a null message.
    */
   public InitMockDataResult() {
      this(true, (String)null);
   }

   public InitMockDataResult(boolean isSuccess, String message) {
      this.isSuccess = isSuccess;
      this.message = message;
   }

   @Override
   public String toString() {
      return "InitMockDataResult(isSuccess=" + this.isSuccess + ", message=" + this.message + ')';
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InitMockDataResult)) {
         return false;
      } else {
         InitMockDataResult result = (InitMockDataResult)other;
         if (this.isSuccess != result.isSuccess) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.message, result.message);
         }
      }
   }

   @Override
   public int hashCode() {
      int hash = this.isSuccess ? 1 : 0;
      // Example: a success with a null message hashes to 1*31+0 = 31, and a failure with a null
      // message hashes to 0.
      return hash * 31 + (this.message == null ? 0 : this.message.hashCode());
   }
}
