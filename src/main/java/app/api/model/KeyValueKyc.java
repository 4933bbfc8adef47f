/*
 * A single Key/Value string pair, serialized by Gson under the capitalized names "Key" and
 * "Value".
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class KeyValueKyc extends Object
{
  @SerializedName("Key")
  private String key;
  @SerializedName("Value")
  private String value;

  public KeyValueKyc(String key, String value)
  {
    this.key = key;
    this.value = value;
  }

  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof KeyValueKyc)) {
      return false;
    }
    KeyValueKyc other = (KeyValueKyc)paramObject;
    // Both parts must match for equality, and Intrinsics.areEqual lets null equal null.
    if (!Intrinsics.areEqual(this.key, other.key)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.value, other.value)) {
      return false;
    }
    return true;
  }
  
  public final String getKey()
  {
    return this.key;
  }
  
  public final String getValue()
  {
    return this.value;
  }
  
  public final int hashCode()
  {
    // Computes key.hashCode() * 31 + value.hashCode(). Both strings are dereferenced, so hashCode
    // needs a non-null key and value even though equals accepts nulls.
    int i = this.key.hashCode();
    return this.value.hashCode() + i * 31;
  }
  
  public final String toString()
  {
    return "KeyValueKyc(key=" + this.key + ", value=" + this.value + ')';
  }
}
