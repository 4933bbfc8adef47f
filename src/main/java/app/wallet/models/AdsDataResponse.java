/*
 * Holds the ad list found under the JSON key data and a version string, with equals and hashCode
 * over both.
 */
package app.wallet.models;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.UiHelpers;

public final class AdsDataResponse implements Serializable {
  
  @com.google.gson.annotations.SerializedName("data")
  private List<Ad>ads;
  
  @com.google.gson.annotations.SerializedName("version")
  private String version;
  
  /**
   * @return ads
   */
  public List<Ad> getAds() {
    return ads;
  }
  
  public String getVersion() {
    return this.version;
  }
  
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AdsDataResponse)) {
      return false;
    } else {
      AdsDataResponse that = (AdsDataResponse)other;
      if (!Intrinsics.areEqual(this.version, that.version)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.ads, that.ads);
      }
    }
  }
  
  /**
   * version and ads must be non-null here. Example: a version hash of 4 and an empty list (hash 1)
   * give 4 * 31 + 1 = 125. A non-empty list hashes each Ad, which needs each ad's strings to be
   * non-null.
   */
  public int hashCode() {
    int result = this.version.hashCode();
    return result * 31 + this.ads.hashCode();
  }
  
  @NotNull
  public String toString() {
    StringBuilder builder = unnamed.UiHelpers.builderOf("AdsDataResponse(version=").append(this.version).append(", ads=");
    builder.append(this.ads).append(')');
    return builder.toString();
  }
}
