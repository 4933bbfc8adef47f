/*
 * Holds the account ids, user ids, session tokens and account info for a live and a mock trade
 * mode, and Gson serializes them under the annotated names. The constructor sets only the four
 * ids, each filtered through a bit mask. Tokens and account info start null and are filled
 * afterwards through setters. equals, hashCode and toString cover all eight fields, so their
 * results change once a setter runs.
 */
package app.account.models;

import app.account.model.AccountInfo;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SaveUserTradeModeData {

  /**
   * Boxed Integer ids let a missing id stay null rather than becoming 0.
   */
  @SerializedName("liveAccountId")
  private Integer liveAccountId;
  @SerializedName("mockAccountId")
  private Integer mockAccountId;
  @SerializedName("liveUserId")
  private Integer liveUserId;
  @SerializedName("mockUserId")
  private Integer mockUserId;
  @SerializedName("liveSessionToken")
  private String liveSessionToken;
  @SerializedName("mockSessionToken")
  private String mockSessionToken;
  @SerializedName("liveAccountInfo")
  private AccountInfo liveAccountInfo;
  @SerializedName("mockAccountInfo")
  private AccountInfo mockAccountInfo;

  // Each set bit in defaults (1, 2, 4, 8) replaces the matching argument with null.
  public SaveUserTradeModeData(final Integer liveAccountId, final Integer mockAccountId,
                               final Integer liveUserId, final Integer mockUserId, final int defaults) {
    // Example: defaults 5 has bits 1 and 4 set, so liveAccountId and liveUserId become null while
    // mockAccountId and mockUserId keep the passed values. Bits above 8 have no effect here.
    this.liveAccountId = (defaults & 1) != 0 ? null : liveAccountId;
    this.mockAccountId = (defaults & 2) != 0 ? null : mockAccountId;
    this.liveUserId = (defaults & 4) != 0 ? null : liveUserId;
    this.mockUserId = (defaults & 8) != 0 ? null : mockUserId;
    // The token and account info fields never come from arguments, so each new instance starts
    // with them null.
    this.liveSessionToken = null;
    this.mockSessionToken = null;
    this.liveAccountInfo = null;
    this.mockAccountInfo = null;
  }

  public SaveUserTradeModeData() {
    // 255 has all four low bits set, so all four ids end up null whatever arguments are passed.
    this(null, null, null, null, 255);
  }

  public final Integer getLiveAccountId() {
    return this.liveAccountId;
  }

  public final Integer getMockAccountId() {
    return this.mockAccountId;
  }

  public final Integer getLiveUserId() {
    return this.liveUserId;
  }

  public final Integer getMockUserId() {
    return this.mockUserId;
  }

  public final String getLiveSessionToken() {
    return this.liveSessionToken;
  }

  public final String getMockSessionToken() {
    return this.mockSessionToken;
  }

  public final AccountInfo getLiveAccountInfo() {
    return this.liveAccountInfo;
  }

  public final AccountInfo getMockAccountInfo() {
    return this.mockAccountInfo;
  }

  /**
   * Only tokens and account info have setters; the four ids have none.
   */
  public final void setLiveSessionToken(final String liveSessionToken) {
    this.liveSessionToken = liveSessionToken;
  }

  public final void setMockSessionToken(final String mockSessionToken) {
    this.mockSessionToken = mockSessionToken;
  }

  public final void setLiveAccountInfo(final AccountInfo liveAccountInfo) {
    this.liveAccountInfo = liveAccountInfo;
  }

  public final void setMockAccountInfo(final AccountInfo mockAccountInfo) {
    this.mockAccountInfo = mockAccountInfo;
  }


  /**
   * Compares all eight fields in declaration order, treating two nulls as equal; the first
   * mismatch returns false.
   */
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SaveUserTradeModeData)) {
      return false;
    } else {
      final SaveUserTradeModeData other2 = (SaveUserTradeModeData) other;
      if (!Intrinsics.areEqual(this.liveAccountId, other2.liveAccountId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.mockAccountId, other2.mockAccountId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.liveUserId, other2.liveUserId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.mockUserId, other2.mockUserId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.liveSessionToken, other2.liveSessionToken)) {
        return false;
      } else if (!Intrinsics.areEqual(this.mockSessionToken, other2.mockSessionToken)) {
        return false;
      } else if (!Intrinsics.areEqual(this.liveAccountInfo, other2.liveAccountInfo)) {
        return false;
      } else if (!Intrinsics.areEqual(this.mockAccountInfo, other2.mockAccountInfo)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public final int hashCode() {
    // Multiplies by 31 over the fields in declaration order, counting null as 0 and letting int
    // overflow wrap. With only mockUserId 3 set, the steps give 3, 93, 2883, 89373 and finally
    // 2770563.
    int result = this.liveAccountId == null ? 0 : this.liveAccountId.hashCode();
    int result2 = (result * 31) + (this.mockAccountId == null ? 0 : this.mockAccountId.hashCode());
    int result3 = (result2 * 31) + (this.liveUserId == null ? 0 : this.liveUserId.hashCode());
    int result4 = (result3 * 31) + (this.mockUserId == null ? 0 : this.mockUserId.hashCode());
    int result5 = (result4 * 31) + (this.liveSessionToken == null ? 0 : this.liveSessionToken.hashCode());
    int result6 = (result5 * 31) + (this.mockSessionToken == null ? 0 : this.mockSessionToken.hashCode());
    int result7 = (result6 * 31) + (this.liveAccountInfo == null ? 0 : this.liveAccountInfo.hashCode());
    return (result7 * 31) + (this.mockAccountInfo == null ? 0 : this.mockAccountInfo.hashCode());
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("SaveUserTradeModeData(liveAccountId=");
    // The Object overload prints a null field as the text null.
    sb.append((Object) this.liveAccountId);
    sb.append(", mockAccountId=");
    sb.append((Object) this.mockAccountId);
    sb.append(", liveUserId=");
    sb.append((Object) this.liveUserId);
    sb.append(", mockUserId=");
    sb.append((Object) this.mockUserId);
    sb.append(", liveSessionToken=");
    sb.append((Object) this.liveSessionToken);
    sb.append(", mockSessionToken=");
    sb.append((Object) this.mockSessionToken);
    sb.append(", liveAccountInfo=");
    // AccountInfo is printed through its own toString, or as null.
    sb.append(this.liveAccountInfo);
    sb.append(", mockAccountInfo=");
    sb.append(this.mockAccountInfo);
    sb.append(')');
    return sb.toString();
  }
}
