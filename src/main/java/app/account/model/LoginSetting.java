package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LoginSetting implements Parcelable {

   public static final Parcelable.Creator<LoginSetting> CREATOR = new LoginSettingCreator();
   @ri.b_2("passcode")
   private String passcode;
   @ri.b_2("hasBiometrics")
   private boolean hasBiometrics;
   @ri.b_2("userId")
   private int userId;

   /**
    * Defaults are userId -1, an empty passcode and biometrics off.
    */
   public LoginSetting() {
      this.userId = -1;
      this.passcode = "";
      this.hasBiometrics = false;
   }

   @Override
   public final int hashCode() {
      // Computes (userId * 31 + passcode hash) * 31 + 1 when biometrics is on, or + 0 when off.
      // For userId 2 with biometrics on, this is (62 + h) * 31 + 1.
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

   public LoginSetting(int userId, String passcode, boolean hasBiometrics) {
      fu.k_2.g(passcode, "passcode");
      this.userId = userId;
      this.passcode = passcode;
      this.hasBiometrics = hasBiometrics;
   }

   public final int getUserId() {
      return this.userId;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public final void setPasscode(String passcode) {
      fu.k_2.g(passcode, "<set-?>");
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
      } else if (!fu.k_2.b(this.passcode, setting.passcode)) {
         return false;
      } else {
         return this.hasBiometrics == setting.hasBiometrics;
      }
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      fu.k_2.g(out, "out");
      out.writeInt(this.userId);
      out.writeString(this.passcode);
      // The boolean is stored as 1 or 0. The reader treats any nonzero int as true.
      out.writeInt(this.hasBiometrics ? 1 : 0);
   }

   public static final class LoginSettingCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         fu.k_2.g(parcel, "parcel");
         // Reads in write order: userId, passcode, then the biometrics flag.
         return new LoginSetting(parcel.readInt(), parcel.readString(), parcel.readInt() != 0);
      }

      @Override
      public final Object[] newArray(int size) {
         return new LoginSetting[size];
      }
   }
}
