/*
 * Immutable value holding the outcome of an agreement check: whether the lookup succeeded, whether
 * the agreement counts as accepted, and a message. Equality and hashing cover all three fields,
 * and a null message equals only another null message.
 */
package app.torvelio;

public final class AgreementCheckResult {
   public final boolean isSuccess;
   public final boolean isAccepted;
   public final String message;

   public AgreementCheckResult(boolean isSuccess, boolean isAccepted, String message) {
      this.isSuccess = isSuccess;
      this.isAccepted = isAccepted;
      this.message = message;
   }

   @Override
   public String toString() {
      // The printed label is CheckAgreementResult rather than the class name, so log searches must
      // use that label.
      return "CheckAgreementResult(isSuccess=" + this.isSuccess + ", isAccepted=" + this.isAccepted + ", message=" + this.message + ')';
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AgreementCheckResult)) {
         return false;
      } else {
         AgreementCheckResult result = (AgreementCheckResult)other;
         if (this.isSuccess != result.isSuccess) {
            return false;
         } else if (this.isAccepted != result.isAccepted) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.message, result.message);
         }
      }
   }

   @Override
   public int hashCode() {
      int hash = this.isSuccess ? 1 : 0;
      hash = hash * 31 + (this.isAccepted ? 1 : 0);
      // Example: success true, accepted false and a null message give (1*31+0)*31+0 = 961.
      return hash * 31 + (this.message == null ? 0 : this.message.hashCode());
   }
}
