/*
 * Describes one user record, with Gson keys taken from the annotations: userId, userName, email,
 * passwordHash, salt, pendingEmailCode, emailVerified, accountId, dateTimeCreated, affiliateId,
 * refererId, oMSId, use2FA and pendingCodeTime. Equality and hashing cover all fourteen fields.
 * writeToParcel and UserInfoCreator must stay in step field by field, because the parcel carries
 * values without names. Each nullable Integer or Boolean is written as a presence flag followed by
 * its value, with a Boolean value written as 1 or 0.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class UserInfo implements Parcelable {
  /**
   * Android locates this field by the name CREATOR when it rebuilds a UserInfo from a Parcel, so
   * its name and its public static form must not change.
   */
  public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();
  @SerializedName("UserId")
  private Integer userId;
  @SerializedName("UserName")
  private String userName;
  @SerializedName("Email")
  private String email;
  @SerializedName("PasswordHash")
  private String passwordHash;
  @SerializedName("PendingEmailCode")
  private String pendingEmailCode;
  @SerializedName("EmailVerified")
  private Boolean emailVerified;
  @SerializedName("AccountId")
  private Integer accountId;
  @SerializedName("DateTimeCreated")
  private String dateTimeCreated;
  @SerializedName("AffiliateId")
  private Integer affiliateId;
  @SerializedName("RefererId")
  private Integer refererId;
  @SerializedName("OMSId")
  private Integer oMSId;
  @SerializedName("Use2FA")
  private Boolean use2FA;
  @SerializedName("Salt")
  private String salt;
  @SerializedName("PendingCodeTime")
  private String pendingCodeTime;

  /**
   * Stores every argument unchanged, so each of the fourteen fields may be null.
   */
  public UserInfo(Integer userId, String userName, String email, String passwordHash, String pendingEmailCode, Boolean emailVerified, Integer accountId, String dateTimeCreated, Integer affiliateId, Integer refererId, Integer oMSId, Boolean use2FA, String salt, String pendingCodeTime) {
    this.userId = userId;
    this.userName = userName;
    this.email = email;
    this.passwordHash = passwordHash;
    this.pendingEmailCode = pendingEmailCode;
    this.emailVerified = emailVerified;
    this.accountId = accountId;
    this.dateTimeCreated = dateTimeCreated;
    this.affiliateId = affiliateId;
    this.refererId = refererId;
    this.oMSId = oMSId;
    this.use2FA = use2FA;
    this.salt = salt;
    this.pendingCodeTime = pendingCodeTime;
  }

  public final Integer getAccountId() {
    return this.accountId;
  }

  public final String getEmail() {
    return this.email;
  }

  public final Boolean getUse2FA() {
    return this.use2FA;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final Integer getUserId() {
    return this.userId;
  }

  public final String getUserName() {
    return this.userName;
  }

  /**
   * This is the only setter, and use2FA takes part in equals and hashCode. A UserInfo changed
   * after being put in a hash-based collection will sit under a stale hash.
   */
  public final void setUse2FA(Boolean use2FA) {
    this.use2FA = use2FA;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("UserInfo(");
    sb.append("userId=" + this.userId);
    sb.append(", userName=" + this.userName);
    sb.append(", email=" + this.email);
    sb.append(", passwordHash=" + this.passwordHash);
    sb.append(", pendingEmailCode=" + this.pendingEmailCode);
    sb.append(", emailVerified=" + this.emailVerified);
    sb.append(", accountId=" + this.accountId);
    sb.append(", dateTimeCreated=" + this.dateTimeCreated);
    sb.append(", affiliateId=" + this.affiliateId);
    sb.append(", refererId=" + this.refererId);
    sb.append(", oMSId=" + this.oMSId);
    sb.append(", use2FA=" + this.use2FA);
    sb.append(", salt=" + this.salt);
    sb.append(", pendingCodeTime=" + this.pendingCodeTime);
    sb.append(')');
    return sb.toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo userInfo = (UserInfo) other;
    // Intrinsics.areEqual counts two nulls as equal, so a null use2FA and a null emailVerified
    // match each other, but neither matches Boolean.FALSE.
    if (!Intrinsics.areEqual(this.userId, userInfo.userId)) return false;
    if (!Intrinsics.areEqual(this.userName, userInfo.userName)) return false;
    if (!Intrinsics.areEqual(this.email, userInfo.email)) return false;
    if (!Intrinsics.areEqual(this.passwordHash, userInfo.passwordHash)) return false;
    if (!Intrinsics.areEqual(this.pendingEmailCode, userInfo.pendingEmailCode)) return false;
    if (!Intrinsics.areEqual(this.emailVerified, userInfo.emailVerified)) return false;
    if (!Intrinsics.areEqual(this.accountId, userInfo.accountId)) return false;
    if (!Intrinsics.areEqual(this.dateTimeCreated, userInfo.dateTimeCreated)) return false;
    if (!Intrinsics.areEqual(this.affiliateId, userInfo.affiliateId)) return false;
    if (!Intrinsics.areEqual(this.refererId, userInfo.refererId)) return false;
    if (!Intrinsics.areEqual(this.oMSId, userInfo.oMSId)) return false;
    if (!Intrinsics.areEqual(this.use2FA, userInfo.use2FA)) return false;
    if (!Intrinsics.areEqual(this.salt, userInfo.salt)) return false;
    if (!Intrinsics.areEqual(this.pendingCodeTime, userInfo.pendingCodeTime)) return false;
    return true;
  }

  /**
   * Combines the fields in declaration order as the running value times 31 plus the field's hash,
   * with null as 0. A record with every field null hashes to 0.
   */
  @Override
  public final int hashCode() {
    int i = 0;
    Integer userId = this.userId;
    int hashCode = (userId != null ? userId.hashCode() : 0) * 31;
    String userName = this.userName;
    int hashCode2 = (hashCode + (userName != null ? userName.hashCode() : 0)) * 31;
    String email = this.email;
    int hashCode3 = (hashCode2 + (email != null ? email.hashCode() : 0)) * 31;
    // The passwordHash term is added here without a multiply, and the next line multiplies result
    // by 31. The chain is therefore the same as for the other fields.
    int result = hashCode3 + (passwordHash != null ? passwordHash.hashCode() : 0);
    String pendingEmailCode = this.pendingEmailCode;
    int hashCode4 = (result * 31) + (pendingEmailCode != null ? pendingEmailCode.hashCode() : 0);
    Boolean emailVerified = this.emailVerified;
    int hashCode5 = (hashCode4 * 31) + (emailVerified != null ? emailVerified.hashCode() : 0);
    Integer accountId = this.accountId;
    int hashCode6 = (hashCode5 * 31) + (accountId != null ? accountId.hashCode() : 0);
    String dateTimeCreated = this.dateTimeCreated;
    int hashCode7 = (hashCode6 * 31) + (dateTimeCreated != null ? dateTimeCreated.hashCode() : 0);
    Integer affiliateId = this.affiliateId;
    int hashCode8 = (hashCode7 * 31) + (affiliateId != null ? affiliateId.hashCode() : 0);
    Integer refererId = this.refererId;
    int hashCode9 = (hashCode8 * 31) + (refererId != null ? refererId.hashCode() : 0);
    Integer oMSId = this.oMSId;
    int hashCode10 = (hashCode9 * 31) + (oMSId != null ? oMSId.hashCode() : 0);
    Boolean use2FA = this.use2FA;
    int hashCode11 = (hashCode10 * 31) + (use2FA != null ? use2FA.hashCode() : 0);
    String salt = this.salt;
    int hashCode12 = (hashCode11 * 31) + (salt != null ? salt.hashCode() : 0);
    String pendingCodeTime = this.pendingCodeTime;
    // i carries the pendingCodeTime term, which is 0 when that field is null. It is added after
    // the final multiply by 31.
    if (pendingCodeTime != null) {
      i = pendingCodeTime.hashCode();
    }
    return (hashCode12 * 31) + i;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // A null userId writes only flag 0, and userId 12 writes 1, 12. UserInfoCreator reads the flag
    // first to know whether a value follows.
    if (this.userId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.userId.intValue());
    }
    // The four strings follow userId in this order, and writeString handles null directly, so none
    // of them needs a flag.
    out.writeString(this.userName);
    out.writeString(this.email);
    out.writeString(this.passwordHash);
    out.writeString(this.pendingEmailCode);
    // A Boolean takes two ints when present: true writes 1, 1, false writes 1, 0, and null writes
    // only 0.
    Boolean emailVerified = this.emailVerified;
    if (emailVerified == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(emailVerified.booleanValue() ? 1 : 0);
    }
    if (this.accountId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.accountId.intValue());
    }
    // dateTimeCreated sits between accountId and affiliateId. Moving this write without moving the
    // matching readString in UserInfoCreator shifts every later value.
    out.writeString(this.dateTimeCreated);
    if (this.affiliateId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.affiliateId.intValue());
    }
    if (this.refererId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.refererId.intValue());
    }
    if (this.oMSId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.oMSId.intValue());
    }
    // Same three-way encoding as emailVerified, so UserInfoCreator can restore use2FA as null,
    // true or false.
    Boolean use2FA = this.use2FA;
    if (use2FA == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(use2FA.booleanValue() ? 1 : 0);
    }
    out.writeString(this.salt);
    out.writeString(this.pendingCodeTime);
  }

  public static final class UserInfoCreator implements Parcelable.Creator {
    /**
     * Consumes values in writeToParcel's exact order, which relies on Java evaluating the fourteen
     * arguments left to right. For a Boolean, the flag 1 followed by 0 gives Boolean.FALSE, and a
     * lone 0 gives null.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
      // Each nullable Integer or Boolean is preceded by a flag; zero means null.
      return new UserInfo(
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0),
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          parcel.readString(),
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0),
          parcel.readString(),
          parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
      // Parcel calls this to allocate a typed array with every slot null before it fills in the
      // UserInfo entries.
      return new UserInfo[size];
    }
  }
}
