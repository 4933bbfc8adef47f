/*
 * Holds a user record that Gson decodes from JSON, mapping each snake_case key to one field. The
 * class declares no constructor or setters, so Gson fills the fields by reflection and callers
 * read them through getters. It is not Parcelable. equals and hashCode compare all twelve fields,
 * nested objects and lists included.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ObderenUserResponse {

  /**
   * Boxed Integer so an absent or JSON-null "id" stays null instead of 0; apUserId works the same
   * way.
   */
  @SerializedName(value = "id")
  private Integer id;

  @SerializedName(value = "ap_user_id")
  private Integer apUserId;

  @SerializedName(value = "username")
  private String username;

  /**
   * Stored as the raw JSON string; nothing in this class parses it.
   */
  @SerializedName(value = "last_claimed_at")
  private String lastClaimedAt;

  @SerializedName(value = "last_calculated_at")
  private String lastCalculatedAt;

  /**
   * Decoded by Gson as a nested PendingBTZ object; this class's equals and hashCode rely on that
   * type's own equals and hashCode.
   */
  @SerializedName(value = "pending_btz")
  private PendingBTZ pendingBtz;

  @SerializedName(value = "display_name")
  private String displayName;

  @SerializedName(value = "rank")
  private String rank;

  @SerializedName(value = "accounts_btz_holding")
  private List<AccountBtzHolding> accountBTZHoldings;

  @SerializedName(value = "badges")
  private List<BtzBadge> badges;

  /**
   * Declared as List<Object>, so Gson fills it with its default types for untyped JSON, such as
   * maps for objects and Double for numbers, and equals compares those structures.
   */
  @SerializedName(value = "displaying_badges")
  private List<Object> badgesDisplay;

  @SerializedName(value = "staked_btz")
  private String stakedBTZ;

  public String toString() {
    // Lists and nested objects appear through their own toString; null fields print as "null".
    return "ObderenUserResponse(" + "id=" + this.id + ", apUserId=" + this.apUserId + ", username=" + this.username + ", lastClaimedAt=" + this.lastClaimedAt + ", lastCalculatedAt=" + this.lastCalculatedAt + ", pendingBtz=" + this.pendingBtz + ", displayName=" + this.displayName + ", rank=" + this.rank + ", accountBTZHoldings=" + this.accountBTZHoldings + ", badges=" + this.badges + ", badgesDisplay=" + this.badgesDisplay + ", stakedBTZ=" + this.stakedBTZ + ')';
  }

  /**
   * Returns the list Gson created, not a copy, so changing it also changes this response's equals
   * and hashCode.
   */
  public final List<AccountBtzHolding> getAccountBtzHoldings() {
    return this.accountBTZHoldings;
  }

  public final Integer getApUserId() {
    return this.apUserId;
  }

  public final List<BtzBadge> getBadges() {
    return this.badges;
  }

  public final Integer getId() {
    return this.id;
  }

  public final String getLastCalculatedAt() {
    return this.lastCalculatedAt;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ObderenUserResponse)) {
      return false;
    }
    ObderenUserResponse than = (ObderenUserResponse) other;
    // Lists are compared element by element in order, so the same badges in a different order make
    // two responses unequal.
    if (!Intrinsics.areEqual(this.id, than.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.apUserId, than.apUserId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.username, than.username)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.lastClaimedAt, than.lastClaimedAt)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.lastCalculatedAt, than.lastCalculatedAt)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.pendingBtz, than.pendingBtz)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.displayName, than.displayName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.rank, than.rank)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.accountBTZHoldings, than.accountBTZHoldings)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.badges, than.badges)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.badgesDisplay, than.badgesDisplay)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.stakedBTZ, than.stakedBTZ)) {
      return false;
    }
    return true;
  }

  public final String getLastClaimedAt() {
    return this.lastClaimedAt;
  }

  public final PendingBTZ getPendingBtz() {
    return this.pendingBtz;
  }

  public final String getRank() {
    return this.rank;
  }

  /**
   * Same fold as the other models: 31 * running value + field hash, taken in declaration order,
   * with null counted as 0.
   */
  public int hashCode() {
    Integer num = this.id;
    int hashCode = 0;
    int hashCode2 = (num != null ? num.hashCode() : 0) * 31;
    Integer num2 = this.apUserId;
    int hashCode3 = (hashCode2 + (num2 != null ? num2.hashCode() : 0)) * 31;
    String str = this.username;
    int hashCode4 = (hashCode3 + (str != null ? str.hashCode() : 0)) * 31;
    String str2 = this.lastClaimedAt;
    int hashCode5 = (hashCode4 + (str2 != null ? str2.hashCode() : 0)) * 31;
    String str3 = this.lastCalculatedAt;
    int hashCode6 = (hashCode5 + (str3 != null ? str3.hashCode() : 0)) * 31;
    PendingBTZ pendingBTZ = this.pendingBtz;
    int hashCode7 = (hashCode6 + (pendingBTZ != null ? pendingBTZ.hashCode() : 0)) * 31;
    String str4 = this.displayName;
    int hashCode8 = (hashCode7 + (str4 != null ? str4.hashCode() : 0)) * 31;
    String str5 = this.rank;
    int hashCode9 = (hashCode8 + (str5 != null ? str5.hashCode() : 0)) * 31;
    List<AccountBtzHolding> list = this.accountBTZHoldings;
    int hashCode10 = (hashCode9 + (list != null ? list.hashCode() : 0)) * 31;
    List<BtzBadge> list2 = this.badges;
    int hashCode11 = (hashCode10 + (list2 != null ? list2.hashCode() : 0)) * 31;
    List<Object> list3 = this.badgesDisplay;
    int hashCode12 = (hashCode11 + (list3 != null ? list3.hashCode() : 0)) * 31;
    String str6 = this.stakedBTZ;
    if (str6 != null) {
      hashCode = str6.hashCode();
    }
    return hashCode12 + hashCode;
  }

  public final String getStakedBtz() {
    return this.stakedBTZ;
  }

  public final String getUsername() {
    return this.username;
  }
}
