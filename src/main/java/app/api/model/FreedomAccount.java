/*
 * Holds a linked user's email, phone, id and list of linked accounts, read from JSON by Gson field
 * names. Every field starts null and the class declares no constructor or setter, so keys missing
 * from the JSON leave nulls. The getters expose only accounts and id.
 */
package app.api.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class FreedomAccount extends Object
{
  @SerializedName("accounts")
  private List<FreedomLinkAccount> accounts = null;
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("email")
  private String email = null;
  @SerializedName("phone")
  private String phone = null;
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof FreedomAccount)) {
      return false;
    }
    FreedomAccount other = (FreedomAccount)paramObject;
    if (!Intrinsics.areEqual(this.email, other.email)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.phone, other.phone)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.id, other.id)) {
      return false;
    }
    // List equality compares elements in order using FreedomLinkAccount.equals, so two accounts
    // with the same entries in a different order are not equal.
    if (Intrinsics.areEqual(this.accounts, other.accounts)) {
      return true;
    }
    return false;
  }
  
  public final List<FreedomLinkAccount> getAccounts()
  {
    return this.accounts;
  }
  
  public final Integer getId()
  {
    return this.id;
  }
  
  public final int hashCode()
  {
    String email = this.email;
    // Null fields hash to 0, so an instance whose fields are all null hashes to 0.
    int i = (email == null ? 0 : email.hashCode()) * 31;
    String phone = this.phone;
    int i1 = (i + (phone == null ? 0 : phone.hashCode())) * 31;
    Integer id = this.id;
    int i2 = (i1 + (id == null ? 0 : id.hashCode())) * 31;
    List<FreedomLinkAccount> accounts = this.accounts;
    return i2 + (accounts != null ? accounts.hashCode() : 0);
  }
  
  public final String toString()
  {
    return "FreedomAccount(email=" + this.email + ", phone=" + this.phone + ", id=" + this.id + ", accounts=" + this.accounts + ')';
  }
}
