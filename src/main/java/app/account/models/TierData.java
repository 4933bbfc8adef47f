/*
 * Single-field Gson model for a tier name. Equality and hashing depend only on that name, and a
 * null name hashes to 0.
 */
package app.account.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TierData {

  @SerializedName("name")
  private final String name = null;

  public final String getName() {
    return this.name;
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TierData(name=");
    sb.append(this.name);
    sb.append(')');
    return sb.toString();
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TierData)) {
      return false;
    } else {
      TierData tierData = (TierData) other;
      if (!Intrinsics.areEqual(this.name, tierData.name)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public final int hashCode() {
    return this.name == null ? 0 : this.name.hashCode();
  }
}
