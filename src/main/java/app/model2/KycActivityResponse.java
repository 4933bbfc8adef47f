/*
 * Mirrors a KYC status reply as Gson fills it: record ids, a version string, level and completion
 * flags, renewal flags, a list of steps, and two enhanced-due-diligence flags. The primitive
 * booleans fall back to false when their key is absent, while the boxed Integer and Boolean fields
 * stay null. Callers therefore have to tell "absent" apart from "false" or "0" field by field.
 * equals and hashCode walk all eleven fields in declaration order.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class KycActivityResponse {
   /**
    * Boxed so that an absent "id", "app_id" or "app_id_submit" key leaves null rather than 0.
    */
   @SerializedName("id")
   private Integer id;
   @SerializedName("app_id")
   private Integer appId;
   @SerializedName("app_id_submit")
   private Integer appIdSubmit;
   @SerializedName("kyc_version")
   private String kycVersion;
   /**
    * Primitive, so an absent "isLv1" key reads as false, with no way to tell it from an explicit
    * false. isLv1() returns it as is.
    */
   @SerializedName("isLv1")
   private boolean isLv1;
   @SerializedName("isGlKycCompleted")
   private boolean isGlKycCompleted;
   /**
    * Boxed renewal flags stay null when the server omits them. The getters pass them through
    * unchanged, so unboxing their result directly throws NullPointerException in that case.
    */
   @SerializedName("isKycRenewComplete")
   private Boolean isKycRenewComplete;
   @SerializedName("isKycRenewNotification")
   private Boolean isKycRenewNotification;
   /**
    * Keeps the step names in the order of the JSON array, or null when "steps" is absent.
    */
   @SerializedName("steps")
   private List<String> steps;
   /** Enhanced due diligence: whether it is asked of the user and whether it is done (null when the server leaves it out). */
   @SerializedName("isEddCompleted")
   private Boolean isEddCompleted;
   @SerializedName("isEddRequired")
   private Boolean isEddRequired;

   @Override
   public String toString() {
      StringBuilder builder = UiHelpers.builderOf("KycActivityResponse(id=")
         .append(this.id)
         .append(", appId=")
         .append(this.appId)
         .append(", appIdSubmit=")
         .append(this.appIdSubmit)
         .append(", kycVersion=")
         .append(this.kycVersion)
         .append(", isLv1=")
         .append(this.isLv1)
         .append(", isGlKycCompleted=")
         .append(this.isGlKycCompleted)
         .append(", isKycRenewComplete=")
         .append(this.isKycRenewComplete)
         .append(", isKycRenewNotification=")
         .append(this.isKycRenewNotification)
         .append(", steps=")
         .append(this.steps);
      builder.append(')');
      return builder.toString();
   }

   public final boolean isGlKycCompleted() {
      return this.isGlKycCompleted;
   }

   public final Boolean getKycRenewComplete() {
      return this.isKycRenewComplete;
   }

   public final Boolean getKycRenewNotification() {
      return this.isKycRenewNotification;
   }

   public final boolean isLv1() {
      return this.isLv1;
   }

   /**
    * A caller that needs a plain boolean must choose what null means. For example,
    * Boolean.TRUE.equals(getIsEddCompleted()) treats an absent value as not completed.
    */
   public final Boolean getIsEddCompleted() {
      return this.isEddCompleted;
   }

   public final Boolean getIsEddRequired() {
      return this.isEddRequired;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof KycActivityResponse)) {
         return false;
      } else {
         KycActivityResponse other = (KycActivityResponse)o;
         // Checks fields in declaration order and returns at the first difference. areEqual is
         // null-safe, so two null ids match, while null and 0 do not.
         if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.appId, other.appId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.appIdSubmit, other.appIdSubmit)) {
            return false;
         } else if (!Intrinsics.areEqual(this.kycVersion, other.kycVersion)) {
            return false;
         } else if (this.isLv1 != other.isLv1) {
            return false;
         } else if (this.isGlKycCompleted != other.isGlKycCompleted) {
            return false;
         } else if (!Intrinsics.areEqual(this.isKycRenewComplete, other.isKycRenewComplete)) {
            return false;
         } else if (!Intrinsics.areEqual(this.isKycRenewNotification, other.isKycRenewNotification)) {
            return false;
         } else {
            // The list check uses List.equals, so the same steps in a different order make the two
            // objects unequal.
            return Intrinsics.areEqual(this.steps, other.steps)
               && Intrinsics.areEqual(this.isEddCompleted, other.isEddCompleted)
               && Intrinsics.areEqual(this.isEddRequired, other.isEddRequired);
         }
      }
   }

   @Override
   public int hashCode() {
      // Uses the same 31-fold as the other models. Booleans add 1 or 0, and null boxed values add
      // 0. For id 7 with every other field null or false, the result is 7 multiplied by 31 ten
      // times. That overflows int and wraps, but equal objects still get equal hashes.
      int hash = this.id == null ? 0 : this.id.hashCode();
      hash = hash * 31 + (this.appId == null ? 0 : this.appId.hashCode());
      hash = hash * 31 + (this.appIdSubmit == null ? 0 : this.appIdSubmit.hashCode());
      hash = hash * 31 + (this.kycVersion == null ? 0 : this.kycVersion.hashCode());
      hash = hash * 31 + (this.isLv1 ? 1 : 0);
      hash = hash * 31 + (this.isGlKycCompleted ? 1 : 0);
      hash = hash * 31 + (this.isKycRenewComplete == null ? 0 : this.isKycRenewComplete.hashCode());
      hash = hash * 31 + (this.isKycRenewNotification == null ? 0 : this.isKycRenewNotification.hashCode());
      hash = hash * 31 + (this.steps == null ? 0 : this.steps.hashCode());
      hash = hash * 31 + (this.isEddCompleted == null ? 0 : this.isEddCompleted.hashCode());
      hash = hash * 31 + (this.isEddRequired == null ? 0 : this.isEddRequired.hashCode());
      return hash;
   }
}
