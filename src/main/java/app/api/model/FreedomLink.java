/*
 * Holds a link record (id, trading user, app and a creation time string) read from JSON by Gson;
 * fields stay null when the JSON omits them. Equality and hashing use all four fields in the order
 * id, tradingUserId, appId, createdAt.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class FreedomLink {
  @SerializedName("app_id")
  private Integer appId = null;
  @SerializedName("created_at")
  private String createdAt = null;
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("trading_user_id")
  private Integer tradingUserId = null;

  public final boolean equals(Object paramObject) {
    if (this != paramObject) {
      if (!(paramObject instanceof FreedomLink)) {
        return false;
      }
    } else {
      return true;
    } 
    // The ternary chain returns false at the first field that differs under null-safe comparison,
    // and otherwise returns the result of comparing createdAt. The double negation leaves that
    // boolean unchanged.
    return (!Intrinsics.areEqual(this.id, ((FreedomLink)paramObject).id)) ? false : ((!Intrinsics.areEqual(this.tradingUserId, ((FreedomLink)paramObject).tradingUserId)) ? false : ((!Intrinsics.areEqual(this.appId, ((FreedomLink)paramObject).appId)) ? false : (!!Intrinsics.areEqual(this.createdAt, ((FreedomLink)paramObject).createdAt))));
  }

  public final int hashCode() {
    int i1 = ((this.id == null) ? 0 : this.id.hashCode()) * 31;
    int i2 = (i1 + ((this.tradingUserId == null) ? 0 : this.tradingUserId.hashCode())) * 31;
    int i3 = (i2 + ((this.appId == null) ? 0 : this.appId.hashCode())) * 31;
    return i3 + ((this.createdAt != null) ? this.createdAt.hashCode() : 0);
  }

  public final String toString() {
    return "FreedomLink(id=" + this.id + ", tradingUserId=" + this.tradingUserId + ", appId=" + this.appId + ", createdAt=" + this.createdAt + ')';
  }
}
