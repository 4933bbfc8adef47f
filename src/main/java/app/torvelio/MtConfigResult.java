/*
 * Immutable value carrying an outcome and a message. The only constructor fixes isSuccess to
 * false, so every instance built here reports a failure. Equality and hashing use both fields.
 */
package app.torvelio;

public final class MtConfigResult {
   public final boolean isSuccess;
   public final String message;

   public MtConfigResult(String message) {
      this.isSuccess = false;
      this.message = message;
   }

   @Override
   public String toString() {
      // The printed label is MTConfigResult, with a different case from the class name.
      return "MTConfigResult(isSuccess=" + this.isSuccess + ", message=" + this.message + ')';
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MtConfigResult)) {
         return false;
      } else {
         MtConfigResult result = (MtConfigResult)other;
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
      return hash * 31 + (this.message == null ? 0 : this.message.hashCode());
   }
}
