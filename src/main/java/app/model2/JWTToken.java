/*
 * Carries the string from a JSON "token" key, which stays null when the key is absent. Equality
 * and hash follow that one string.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class JWTToken {
   @SerializedName("token")
   private String token = null;

   @Override
   public String toString() {
      StringBuilder builder = UiHelpers.newBuilderWith("JWTToken(token=").append(this.token);
      builder.append(')');
      return builder.toString();
   }

   public final String getToken() {
      return this.token;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof JWTToken)) {
         return false;
      } else {
         JWTToken other = (JWTToken)o;
         // areEqual counts two null tokens as equal, which matches the hash below, where null
         // gives 0.
         return Intrinsics.areEqual(this.token, other.token);
      }
   }

   @Override
   public int hashCode() {
      String token = this.token;
      int hash;
      if (token == null) {
         hash = 0;
      } else {
         hash = token.hashCode();
      }

      return hash;
   }
}
