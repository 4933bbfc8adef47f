/*
 * Holds one badge record that Gson fills from JSON and gives it value semantics. Equality, hash
 * code and toString all cover the same four fields: id, status, name and description.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class BtzBadge {
   /**
    * Gson fills this from either the "badge_id" or the "id" key. getId and getBadgeId both return
    * this one value, so callers get the same number whichever key the server sent.
    */
   @SerializedName(
      value = "badge_id",
      alternate = {"id"}
   )
   private int id;
   @SerializedName("status")
   private int status;
   @SerializedName("name")
   private String name;
   @SerializedName("description")
   private String description;

   @Override
   public String toString() {
      StringBuilder builder = unnamed.UiHelpers.builderOf("BtzBadge(id=").append(this.id).append(", status=").append(this.status).append(", name=").append(this.name).append(", description=").append(this.description);
      builder.append(')');
      return builder.toString();
   }

   public final int getId() {
      return this.id;
   }

   public final int getBadgeId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof BtzBadge)) {
         return false;
      } else {
         BtzBadge other = (BtzBadge)o;
         // The primitive ints are compared directly. The two strings go through Kotlin's null-safe
         // areEqual, so two null names count as equal.
         if (this.id != other.id) {
            return false;
         } else if (this.status != other.status) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.description, other.description);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in order with multiplier 31, and a null string adds 0. For id 2, status 3
      // and both strings null: (2*31+3)*31 = 2015, then (2015+0)*31 = 62465, and adding 0 gives
      // 62465.
      int hash = (this.id * 31 + this.status) * 31;
      hash = (hash + (this.name == null ? 0 : this.name.hashCode())) * 31;
      return hash + (this.description == null ? 0 : this.description.hashCode());
   }
}
