/*
 * Gson model for a user's rank entry: rank, score, extra user info, tier and ranking criteria,
 * plus status, success, code, error and message fields. The no-argument constructor nulls every
 * field, so values come from deserialization. Only rank, additional info and tier have getters.
 * equals, hashCode and toString take in all ten fields.
 */
package app.account.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UserRankData {

  /**
   * Final fields can still be filled by Gson, which writes fields reflectively after calling the
   * no-argument constructor. The last four fields are non-final but have no setters either.
   */
  @SerializedName("rank")
  private final Integer rank;
  @SerializedName("score")
  private final String score;
  /**
   * The JSON keys additional_user_info and ranking_criteria differ from the Java names, so
   * renaming these Java fields leaves the wire format unchanged.
   */
  @SerializedName("additional_user_info")
  private final AdditionalUserInfo additionalUserInfo;
  @SerializedName("tier")
  private final TierData tier;
  @SerializedName("ranking_criteria")
  private final RankingCriteriaData rankingCriteriaData;
  @SerializedName("status")
  private final Integer status;
  @SerializedName("success")
  private Boolean success;
  @SerializedName("statusCode")
  private Integer statusCode;
  @SerializedName("error")
  private String error;
  @SerializedName("message")
  private String message;

  /**
   * Gson calls this constructor when one is present, so every key missing from the JSON stays
   * null.
   */
  public UserRankData() {
    this.rank = null;
    this.score = null;
    this.additionalUserInfo = null;
    this.tier = null;
    this.rankingCriteriaData = null;
    this.status = null;
    this.success = null;
    this.statusCode = null;
    this.error = null;
    this.message = null;
  }

  public final AdditionalUserInfo getAdditionalUserInfo() {
    return this.additionalUserInfo;
  }

  public final Integer getRank() {
    return this.rank;
  }

  public final TierData getTier() {
    return this.tier;
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("UserRankData(rank=");
    // The Object overload prints a null value as the text null.
    sb.append((Object) this.rank);
    sb.append(", score=");
    sb.append(this.score);
    sb.append(", additionalUserInfo=");
    sb.append(this.additionalUserInfo);
    sb.append(", tier=");
    sb.append(this.tier);
    sb.append(", rankingCriteriaData=");
    sb.append(this.rankingCriteriaData);
    sb.append(", status=");
    sb.append((Object) this.status);
    sb.append(", success=");
    sb.append((Object) this.success);
    sb.append(", statusCode=");
    sb.append((Object) this.statusCode);
    sb.append(", error=");
    sb.append(this.error);
    sb.append(", message=");
    sb.append(this.message);
    sb.append(')');
    return sb.toString();
  }


  /**
   * Compares all ten fields in declaration order, with null equal to null. Nested info, tier and
   * criteria use their own equals, so two TierData objects match by name alone.
   */
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof UserRankData)) {
      return false;
    } else {
      UserRankData userRankData = (UserRankData) other;
      if (!Intrinsics.areEqual(this.rank, userRankData.rank)) {
        return false;
      } else if (!Intrinsics.areEqual(this.score, userRankData.score)) {
        return false;
      } else if (!Intrinsics.areEqual(this.additionalUserInfo, userRankData.additionalUserInfo)) {
        return false;
      } else if (!Intrinsics.areEqual(this.tier, userRankData.tier)) {
        return false;
      } else if (!Intrinsics.areEqual(this.rankingCriteriaData, userRankData.rankingCriteriaData)) {
        return false;
      } else if (!Intrinsics.areEqual(this.status, userRankData.status)) {
        return false;
      } else if (!Intrinsics.areEqual(this.success, userRankData.success)) {
        return false;
      } else if (!Intrinsics.areEqual(this.statusCode, userRankData.statusCode)) {
        return false;
      } else if (!Intrinsics.areEqual(this.error, userRankData.error)) {
        return false;
      } else if (!Intrinsics.areEqual(this.message, userRankData.message)) {
        return false;
      } else {
        return true;
      }
    }
  }


  public final int hashCode() {
    // With only status 1 set, the steps give 1, 31, 961, 29791 and finally 923521. The zeros from
    // earlier null fields stay 0 through the multiplications.
    int result = this.rank == null ? 0 : this.rank.hashCode();
    int result2 = (result * 31) + (this.score == null ? 0 : this.score.hashCode());
    int result3 = (result2 * 31) + (this.additionalUserInfo == null ? 0 : this.additionalUserInfo.hashCode());
    int result4 = (result3 * 31) + (this.tier == null ? 0 : this.tier.hashCode());
    int result5 = (result4 * 31) + (this.rankingCriteriaData == null ? 0 : this.rankingCriteriaData.hashCode());
    int result6 = (result5 * 31) + (this.status == null ? 0 : this.status.hashCode());
    int result7 = (result6 * 31) + (this.success == null ? 0 : this.success.hashCode());
    int result8 = (result7 * 31) + (this.statusCode == null ? 0 : this.statusCode.hashCode());
    int result9 = (result8 * 31) + (this.error == null ? 0 : this.error.hashCode());
    return (result9 * 31) + (this.message == null ? 0 : this.message.hashCode());
  }
}
