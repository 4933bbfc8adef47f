/*
 * Carries a user profile reply as Gson fills it: ids, email and names, account and referral ids,
 * consent and status codes, a creation date, a profile picture and a list of exchange accounts.
 * Every field is a reference type, so any key absent from the JSON leaves null. Yes/no style
 * values such as is_global or email_verified arrive as Integer codes rather than booleans. equals,
 * hashCode and toString all walk the same twenty-three fields in declaration order, so a new field
 * has to be added to all three.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class UserResponse {
   /**
    * The JSON "id" value lands in this field named result, and getResult returns it. It is null
    * when the key is absent.
    */
   @SerializedName("id")
   private Integer result;
   @SerializedName("email")
   private String email;
   /**
    * Filled from "ap_user_id", separate from the "id" value held in result.
    */
   @SerializedName("ap_user_id")
   private Integer apUserId;
   @SerializedName("kyc_name")
   private String kycName;
   /**
    * Filled from "kyc_name_th" independently of kycName, so either one may be null while the other
    * is set.
    */
   @SerializedName("kyc_name_th")
   private String kycNameTH;
   @SerializedName("affiliate_id")
   private Integer affiliateId;
   @SerializedName("user_tag")
   private String userTag;
   /**
    * The default and global account ids are independent boxed values, and each may be null on its
    * own.
    */
   @SerializedName("default_account_id")
   private Integer defaultAccountId;
   @SerializedName("global_account_id")
   private Integer globalAccountId;
   @SerializedName("social_id")
   private String socialId;
   @SerializedName("referral_id")
   private Integer referralId;
   /**
    * Compared and hashed through Date.equals and Date.hashCode, which go by the millisecond
    * instant.
    */
   @SerializedName("create_date")
   private Date createDate;
   /**
    * Consent values are kept as the raw Integer codes from "global_consent" and
    * "transfer_consent". Nothing here maps them to meanings.
    */
   @SerializedName("global_consent")
   private Integer consentGlobal;
   @SerializedName("transfer_consent")
   private Integer consentTransfer;
   @SerializedName("display_name")
   private String displayName;
   @SerializedName("user_role")
   private String userRole;
   /**
    * Integer codes compare with Integer.equals, so 0 and null are different values for equality.
    */
   @SerializedName("is_global")
   private Integer isGlobal;
   @SerializedName("email_verified")
   private Integer emailVerified;
   @SerializedName("kyc_level")
   private Integer kycLevel;
   /**
    * Uses the same "pdpa_accepted" key as Pdpa.accepted. Here it is boxed, so an absent key shows
    * as null instead of 0.
    */
   @SerializedName("pdpa_accepted")
   private Integer pdpaAccepted;
   @SerializedName("is_company")
   private Integer isCompany;
   /**
    * Equality and hash defer to ProfilePicture's own equals and hashCode.
    */
   @SerializedName("profile_picture")
   private ProfilePicture profilePicture;
   /**
    * Unlike most keys here, this one is camelCase, "accountList". List equality is ordered and
    * element by element, through ExchangeAccount.equals.
    */
   @SerializedName("accountList")
   private List<ExchangeAccount> accountList;

   @Override
   public String toString() {
      StringBuilder builder = UiHelpers.newBuilderWith("UserResponse(result=")
         .append(this.result)
         .append(", email=")
         .append(this.email)
         .append(", apUserId=")
         .append(this.apUserId)
         .append(", kycName=")
         .append(this.kycName)
         .append(", kycNameTH=")
         .append(this.kycNameTH)
         .append(", affiliateId=")
         .append(this.affiliateId)
         .append(", userTag=")
         .append(this.userTag)
         .append(", defaultAccountId=")
         .append(this.defaultAccountId)
         .append(", globalAccountId=")
         .append(this.globalAccountId)
         .append(", socialId=")
         .append(this.socialId)
         .append(", referralId=")
         .append(this.referralId)
         .append(", createDate=")
         .append(this.createDate)
         .append(", consentGlobal=")
         .append(this.consentGlobal)
         .append(", consentTransfer=")
         .append(this.consentTransfer)
         .append(", displayName=")
         .append(this.displayName)
         .append(", userRole=")
         .append(this.userRole)
         .append(", isGlobal=")
         .append(this.isGlobal)
         .append(", emailVerified=")
         .append(this.emailVerified)
         .append(", kycLevel=")
         .append(this.kycLevel)
         .append(", pdpaAccepted=")
         .append(this.pdpaAccepted)
         .append(", isCompany=")
         .append(this.isCompany)
         .append(", profilePicture=")
         .append(this.profilePicture)
         .append(", accountList=")
         .append(this.accountList);
      builder.append(')');
      return builder.toString();
   }

   /**
    * Returns the stored list itself, not a copy. Anything a caller does to it also changes this
    * object's equality and hash.
    */
   public final List<ExchangeAccount> getAccountList() {
      return this.accountList;
   }

   public final Integer getApUserId() {
      return this.apUserId;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof UserResponse)) {
         return false;
      } else {
         UserResponse other = (UserResponse)o;
         // Null-safe areEqual per field in declaration order, returning false at the first
         // mismatch.
         if (!Intrinsics.areEqual(this.result, other.result)) {
            return false;
         } else if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
         } else if (!Intrinsics.areEqual(this.apUserId, other.apUserId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.kycName, other.kycName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.kycNameTH, other.kycNameTH)) {
            return false;
         } else if (!Intrinsics.areEqual(this.affiliateId, other.affiliateId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userTag, other.userTag)) {
            return false;
         } else if (!Intrinsics.areEqual(this.defaultAccountId, other.defaultAccountId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.globalAccountId, other.globalAccountId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.socialId, other.socialId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.referralId, other.referralId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.createDate, other.createDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.consentGlobal, other.consentGlobal)) {
            return false;
         } else if (!Intrinsics.areEqual(this.consentTransfer, other.consentTransfer)) {
            return false;
         } else if (!Intrinsics.areEqual(this.displayName, other.displayName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userRole, other.userRole)) {
            return false;
         } else if (!Intrinsics.areEqual(this.isGlobal, other.isGlobal)) {
            return false;
         } else if (!Intrinsics.areEqual(this.emailVerified, other.emailVerified)) {
            return false;
         } else if (!Intrinsics.areEqual(this.kycLevel, other.kycLevel)) {
            return false;
         } else if (!Intrinsics.areEqual(this.pdpaAccepted, other.pdpaAccepted)) {
            return false;
         } else if (!Intrinsics.areEqual(this.isCompany, other.isCompany)) {
            return false;
         } else if (!Intrinsics.areEqual(this.profilePicture, other.profilePicture)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.accountList, other.accountList);
         }
      }
   }

   public final String getEmail() {
      return this.email;
   }

   public final Integer getKycLevel() {
      return this.kycLevel;
   }

   public final String getKycName() {
      return this.kycName;
   }

   public final String getKycNameTH() {
      return this.kycNameTH;
   }

   public final ProfilePicture getProfilePicture() {
      return this.profilePicture;
   }

   /**
    * Returns the value parsed from the JSON "id" key.
    */
   public final Integer getResult() {
      return this.result;
   }

   public final String getSocialId() {
      return this.socialId;
   }

   @Override
   public int hashCode() {
      // Starts from the result hash, then folds each later field in with multiplier 31, with null
      // adding 0. For result 1 and all else null, the outcome is 1 times 31 to the twenty-second
      // power, wrapped to int.
      int hash = this.result == null ? 0 : this.result.hashCode();
      hash = hash * 31 + (this.email == null ? 0 : this.email.hashCode());
      hash = hash * 31 + (this.apUserId == null ? 0 : this.apUserId.hashCode());
      hash = hash * 31 + (this.kycName == null ? 0 : this.kycName.hashCode());
      hash = hash * 31 + (this.kycNameTH == null ? 0 : this.kycNameTH.hashCode());
      hash = hash * 31 + (this.affiliateId == null ? 0 : this.affiliateId.hashCode());
      hash = hash * 31 + (this.userTag == null ? 0 : this.userTag.hashCode());
      hash = hash * 31 + (this.defaultAccountId == null ? 0 : this.defaultAccountId.hashCode());
      hash = hash * 31 + (this.globalAccountId == null ? 0 : this.globalAccountId.hashCode());
      hash = hash * 31 + (this.socialId == null ? 0 : this.socialId.hashCode());
      hash = hash * 31 + (this.referralId == null ? 0 : this.referralId.hashCode());
      hash = hash * 31 + (this.createDate == null ? 0 : this.createDate.hashCode());
      hash = hash * 31 + (this.consentGlobal == null ? 0 : this.consentGlobal.hashCode());
      hash = hash * 31 + (this.consentTransfer == null ? 0 : this.consentTransfer.hashCode());
      hash = hash * 31 + (this.displayName == null ? 0 : this.displayName.hashCode());
      hash = hash * 31 + (this.userRole == null ? 0 : this.userRole.hashCode());
      hash = hash * 31 + (this.isGlobal == null ? 0 : this.isGlobal.hashCode());
      hash = hash * 31 + (this.emailVerified == null ? 0 : this.emailVerified.hashCode());
      hash = hash * 31 + (this.kycLevel == null ? 0 : this.kycLevel.hashCode());
      hash = hash * 31 + (this.pdpaAccepted == null ? 0 : this.pdpaAccepted.hashCode());
      hash = hash * 31 + (this.isCompany == null ? 0 : this.isCompany.hashCode());
      // These two are hashed with the same null branch the fields above use, so either may be
      // absent.
      hash = hash * 31 + (this.profilePicture == null ? 0 : this.profilePicture.hashCode());
      // The list is part of the hash. Changing it after the object is stored in a HashSet or used
      // as a HashMap key moves the object to a different bucket.
      hash = hash * 31 + (this.accountList == null ? 0 : this.accountList.hashCode());
      return hash;
   }
}
