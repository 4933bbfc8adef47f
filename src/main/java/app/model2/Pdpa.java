/*
 * Holds the integer "pdpa_accepted" value, which is 0 when the key is absent. Equality and hash
 * follow only that int, and the hash is the value itself.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import unnamed.UiHelpers;

public final class Pdpa {
   @SerializedName("pdpa_accepted")
   private int accepted;

   @Override
   public String toString() {
      StringBuilder builder = UiHelpers.newBuilderWith("Pdpa(accepted=").append(this.accepted);
      builder.append(')');
      return builder.toString();
   }

   public final int getAccepted() {
      return this.accepted;
   }

   @Override
   public boolean equals(Object o) {
      // equal starts true. It is cleared only when o is another instance that either is not a Pdpa
      // or holds a different value.
      boolean same = this == o;
      boolean equal = true;
      if (!same) {
         if (o instanceof Pdpa) {
            Pdpa other = (Pdpa)o;
            if (this.accepted == other.accepted) {
               return equal;
            }
         }

         equal = false;
      }

      return equal;
   }

   @Override
   public int hashCode() {
      return this.accepted;
   }
}
