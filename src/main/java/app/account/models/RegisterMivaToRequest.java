/*
 * Immutable request body that pairs an integer user id with a season id string, which Gson writes
 * under the ap_user_id and season_id keys. Equality and hashing use both values.
 */
package app.account.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterMivaToRequest {

  @SerializedName("ap_user_id")
  private final int ap_user_id;

  @SerializedName("season_id")
  private final String season_id;

  public RegisterMivaToRequest(final int ap_user_id, final String season_id) {
    this.ap_user_id = ap_user_id;
    this.season_id = season_id;
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("RegisterMivaToRequest(ap_user_id=");
    sb.append(this.ap_user_id);
    sb.append(", season_id=");
    sb.append(this.season_id);
    sb.append(')');
    return sb.toString();
  }

  /**
   * Two requests are equal when the ids match and the season strings are equal, with two null
   * season ids counting as equal.
   */
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof RegisterMivaToRequest)) {
      return false;
    } else {
      RegisterMivaToRequest registerMivaToRequest = (RegisterMivaToRequest) other;
      if (this.ap_user_id != registerMivaToRequest.ap_user_id) {
        return false;
      } else if (!Intrinsics.areEqual(this.season_id, registerMivaToRequest.season_id)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public final int hashCode() {
    // A null season adds 0, so id 2 with a null season hashes to 2 * 31 = 62.
    return (this.season_id == null ? 0 : this.season_id.hashCode()) + (this.ap_user_id * 31);
  }
}
