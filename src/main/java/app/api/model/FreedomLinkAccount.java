/*
 * Describes one linked account entry (id, userId, apAccountId, name) parsed from JSON by Gson,
 * with nulls for absent keys. Getters expose every field except id, which still takes part in
 * equals, hashCode and toString. FreedomAccount compares its account lists element by element
 * through this equals.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class FreedomLinkAccount {
  @SerializedName("ap_account_id")
  private Integer apAccountId = null;
  
  @SerializedName("id")
  private Integer id = null;
  
  @SerializedName("name")
  private String name = null;
  
  @SerializedName("user_id")
  private Integer userId = null;
  
  public final boolean equals(Object paramObject) {
    if (this != paramObject) {
      if (!(paramObject instanceof FreedomLinkAccount))
        return false; 
    } else {
      return true;
    } 
    // Fields are compared in the order id, userId, apAccountId, name. The first mismatch returns
    // false, and a null matches only another null.
    return (!Intrinsics.areEqual(this.id, ((FreedomLinkAccount)paramObject).id)) ? false : ((!Intrinsics.areEqual(this.userId, ((FreedomLinkAccount)paramObject).userId)) ? false : ((!Intrinsics.areEqual(this.apAccountId, ((FreedomLinkAccount)paramObject).apAccountId)) ? false : (!!Intrinsics.areEqual(this.name, ((FreedomLinkAccount)paramObject).name))));
  }
  
  public final Integer getApAccountId() {
    return this.apAccountId;
  }
  
  public final String getName() {
    return this.name;
  }
  
  public final Integer getUserId() {
    return this.userId;
  }
  
  public final int hashCode() {
    // Uses the same field order as equals, with null fields hashing to 0.
    int i = ((this.id == null) ? 0 : this.id.hashCode()) * 31;
    int i1 = (i + ((this.userId == null) ? 0 : this.userId.hashCode())) * 31;
    int i2 = (i1 + ((this.apAccountId == null) ? 0 : this.apAccountId.hashCode())) * 31;
    return i2 + ((this.name != null) ? this.name.hashCode() : 0);
  }
  
  public final String toString() {
    return "FreedomLinkAccount(id=" + this.id + ", userId=" + this.userId + ", apAccountId=" + this.apAccountId + ", name=" + this.name + ')';
  }
}
