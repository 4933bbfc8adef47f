/*
 * Gson-parsed response that carries a season payload plus status, success, code, error and message
 * fields. The class declares no constructor or setters, so its fields stay null unless
 * deserialization fills them. Only season and the Status string have getters. equals and hashCode
 * cover all seven fields.
 */
package app.account.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonDetailResponse {
  /**
   * The capitalized keys Season and Status are distinct from lowercase status, because Gson
   * matches keys case-sensitively. A response can therefore fill statusString and status
   * independently.
   */
  @SerializedName("Season")
  private TorveLioSeasonData season;
  @SerializedName("Status")
  private String statusString;
  /**
   * Boxed types let a missing key leave null instead of 0 or false.
   */
  @SerializedName("status")
  private Integer status;
  @SerializedName("success")
  private Boolean success;
  @SerializedName("statusCode")
  private Integer statusCode;
  @SerializedName("error")
  private String error;
  @SerializedName("message")
  private String message;

  public final TorveLioSeasonData getSeason() {
    return this.season;
  }

  public final String getStatusString() {
    return this.statusString;
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("SeasonDetailResponse(season=");
    sb.append(this.season);
    sb.append(", statusString=");
    sb.append(this.statusString);
    sb.append(", status=");
    sb.append(this.status);
    sb.append(", success=");
    sb.append(this.success);
    sb.append(", statusCode=");
    sb.append(this.statusCode);
    sb.append(", error=");
    sb.append(this.error);
    sb.append(", message=");
    sb.append(this.message);
    sb.append(')');
    return sb.toString();
  }


  /**
   * All seven fields must match, with null equal to null; season compares through its own equals.
   */
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SeasonDetailResponse)) {
      return false;
    } else {
      final SeasonDetailResponse other2 = (SeasonDetailResponse) other;
      if (!Intrinsics.areEqual(this.season, other2.season)) {
        return false;
      } else if (!Intrinsics.areEqual(this.statusString, other2.statusString)) {
        return false;
      } else if (!Intrinsics.areEqual(this.status, other2.status)) {
        return false;
      } else if (!Intrinsics.areEqual(this.success, other2.success)) {
        return false;
      } else if (!Intrinsics.areEqual(this.statusCode, other2.statusCode)) {
        return false;
      } else if (!Intrinsics.areEqual(this.error, other2.error)) {
        return false;
      } else if (!Intrinsics.areEqual(this.message, other2.message)) {
        return false;
      } else {
        return true;
      }
    }
  }


  /**
   * Every field, including season, adds 0 when it is null.
   */
  public final int hashCode() {
    // With only statusCode 200 set, the steps run 200, 6200 and end at 192200.
    int result = this.season == null ? 0 : this.season.hashCode();
    int result2 = (result * 31) + (this.statusString == null ? 0 : this.statusString.hashCode());
    int result3 = (result2 * 31) + (this.status == null ? 0 : this.status.hashCode());
    int result4 = (result3 * 31) + (this.success == null ? 0 : this.success.hashCode());
    int result5 = (result4 * 31) + (this.statusCode == null ? 0 : this.statusCode.hashCode());
    int result6 = (result5 * 31) + (this.error == null ? 0 : this.error.hashCode());
    return (result6 * 31) + (this.message == null ? 0 : this.message.hashCode());
  }
}
