/*
 * Holds the result of a second-factor check, with Gson keys taken from the annotations. Equality
 * and hashing cover all four fields. The object can travel between Android components as a Parcel,
 * and writeToParcel and Auth2FACreator must read and write the fields in the same order because
 * the parcel holds values only, with no names.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class Auth2FA implements Parcelable {
  /**
   * Android finds this static field by the name CREATOR when it rebuilds an Auth2FA from a Parcel,
   * so the field must stay public, static and keep that name.
   */
  public static final Parcelable.Creator<Auth2FA> CREATOR = new Auth2FACreator();
  @SerializedName("Authenticated")
  private boolean authenticated;
  @SerializedName("UserId")
  private Integer userId;
  @SerializedName("SessionToken")
  private String sessionToken;
  @SerializedName("errormsg")
  private String errorMsg;

  public Auth2FA(boolean authenticated, Integer userId, String sessionToken, String errorMsg) {
    this.authenticated = authenticated;
    this.userId = userId;
    this.sessionToken = sessionToken;
    this.errorMsg = errorMsg;
  }

  public final boolean getAuthenticated() {
    return authenticated;
  }

  public final String getSessionToken() {
    return sessionToken;
  }

  public final Integer getUserId() {
    return userId;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Auth2FA(");
    sb.append("authenticated=" + this.authenticated);
    sb.append(", userId=" + this.userId);
    sb.append(", sessionToken=" + this.sessionToken);
    sb.append(", errorMsg=" + this.errorMsg);
    sb.append(')');
    return sb.toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Auth2FA)) return false;
    Auth2FA auth2FA = (Auth2FA) other;
    if (this.authenticated != auth2FA.authenticated) return false;
    if (!Intrinsics.areEqual(this.userId, auth2FA.userId)) return false;
    if (!Intrinsics.areEqual(this.sessionToken, auth2FA.sessionToken)) return false;
    if (!Intrinsics.areEqual(this.errorMsg, auth2FA.errorMsg)) return false;
    return true;
  }

  /**
   * Starts from 1 or 0 for authenticated and folds in each later field with multiplier 31, with
   * null counting as 0. For example, authenticated true with every other field null gives 31 * 31
   * * 31 = 29791.
   */
  @Override
  public final int hashCode() {
    int result;
    result = (this.authenticated ? 1 : 0);
    result = 31 * result + (this.userId == null ? 0 : this.userId.hashCode());
    result = 31 * result + (this.sessionToken == null ? 0 : this.sessionToken.hashCode());
    result = 31 * result + (this.errorMsg == null ? 0 : this.errorMsg.hashCode());
    return result;
  }

  /**
   * userId is written as a presence flag, followed by its value only when it is present. An
   * authenticated result with userId 7 starts 1, 1, 7; a null userId writes a single 0.
   */
  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeInt(this.authenticated ? 1 : 0);
    if (this.userId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.userId);
    }
    out.writeString(this.sessionToken);
    out.writeString(this.errorMsg);
  }

  public static final class Auth2FACreator implements Parcelable.Creator {
    /**
     * Reads in writeToParcel's order, which relies on Java evaluating constructor arguments left
     * to right. The userId flag decides whether a second int is read.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
      // A zero flag means the nullable user id was not written.
      return new Auth2FA(parcel.readInt() != 0,
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
      return new Auth2FA[size];
    }
  }
}
