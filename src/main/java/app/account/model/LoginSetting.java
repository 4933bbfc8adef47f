/*
 * Stores one user's login preferences, a passcode string and whether biometrics are on, together
 * with the user id. Gson reads it through the SerializedName keys, and it is passed between
 * Android components as a Parcel. writeToParcel and LoginSettingCreator share the order userId,
 * passcode, biometrics flag.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LoginSetting implements Parcelable {

   public static final Parcelable.Creator<LoginSetting> CREATOR = new LoginSettingCreator();
   @com.google.gson.annotations.SerializedName("passcode")
   private String passcode;
   @com.google.gson.annotations.SerializedName("hasBiometrics")
   private boolean hasBiometrics;
   @com.google.gson.annotations.SerializedName("userId")
   private int userId;

   /**
    * Starts with userId -1 and a non-null empty passcode, because hashCode calls
    * passcode.hashCode() with no null test.
    */
   public LoginSetting() {
      this.userId = -1;
      this.passcode = "";
      this.hasBiometrics = false;
   }

   /**
    * Example: userId 2, a passcode hash h and biometrics on give (2 * 31 + h) * 31 + 1; biometrics
    * off adds 0 instead.
    */
   @Override
   public final int hashCode() {
      int hashCode = this.userId;
      int passcodeHash = this.passcode.hashCode();
      int biometricsHash = this.hasBiometrics ? 1 : 0;
      return ( hashCode * 31 + passcodeHash ) * 31 + biometricsHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoginSetting(userId=");
      builder.append(this.userId);
      builder.append(", passcode=");
      builder.append(this.passcode);
      builder.append(", hasBiometrics=");
      builder.append(this.hasBiometrics);
      builder.append(')');
      return builder.toString();
   }

   /**
    * passcode must be non-null; a null passcode read from a Parcel fails here.
    */
   public LoginSetting(int userId, String passcode, boolean hasBiometrics) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passcode, "passcode");
      this.userId = userId;
      this.passcode = passcode;
      this.hasBiometrics = hasBiometrics;
   }

   public final String getPasscode() {
      return this.passcode;
   }

   public final int getUserId() {
      return this.userId;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public final void setPasscode(String passcode) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passcode, "<set-?>");
      this.passcode = passcode;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LoginSetting)) {
         return false;
      }
      LoginSetting setting = (LoginSetting) other;
      if (this.userId != setting.userId) {
         return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.passcode, setting.passcode)) {
         return false;
      } else {
         return this.hasBiometrics == setting.hasBiometrics;
      }
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
      out.writeInt(this.userId);
      out.writeString(this.passcode);
      // The boolean is stored as an int, 1 for true and 0 for false, and is read back as readInt()
      // != 0.
      out.writeInt(this.hasBiometrics ? 1 : 0);
   }

   public static final class LoginSettingCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
         // The arguments are read left to right in the order writeToParcel wrote them: an int, a
         // String, then an int flag.
         return new LoginSetting(parcel.readInt(), parcel.readString(), parcel.readInt() != 0);
      }

      @Override
      public final Object[] newArray(int size) {
         return new LoginSetting[size];
      }
   }
}
