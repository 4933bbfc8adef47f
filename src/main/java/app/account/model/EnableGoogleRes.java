/*
 * Carries the two strings read from the JSON keys GoogleQRCode and ManualCode, and can be passed
 * between Android components as a Parcelable. Either value may be null. writeToParcel writes the
 * QR code string and then the manual code, and the nested creator reads them back in that order,
 * so the two must stay in step.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class EnableGoogleRes implements Parcelable {
   @SerializedName("GoogleQRCode")
   private String GoogleQRCode;
   @SerializedName("ManualCode")
   private String ManualCode;
   /**
    * Android looks up this static CREATOR field by name when rebuilding instances from a Parcel.
    */
   public static final Parcelable.Creator<EnableGoogleRes> CREATOR = new EnableGoogleRes.EnableGoogleResCreator();

   /**
    * Both codes start as null.
    */
   public EnableGoogleRes() {
      this.GoogleQRCode = null;
      this.ManualCode = null;
   }

   public final String getGoogleQRCode() {
      return this.GoogleQRCode;
   }

   public final String getManualCode() {
      return this.ManualCode;
   }

   @Override
   public String toString() {
      return "EnableGoogleRes(GoogleQRCode=" + this.GoogleQRCode + ", ManualCode=" + this.ManualCode + ')';
   }

   @Override
   public int hashCode() {
      int qrCodeHash = this.GoogleQRCode == null ? 0 : this.GoogleQRCode.hashCode();
      // Combines the two hashes with multiplier 31. Null values count as 0, so two null codes give
      // 0, and a QR code hash h with a null manual code gives 31h.
      return qrCodeHash * 31 + (this.ManualCode == null ? 0 : this.ManualCode.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EnableGoogleRes)) {
         return false;
      } else {
         EnableGoogleRes res = (EnableGoogleRes)other;
         if (!Intrinsics.areEqual(this.GoogleQRCode, res.GoogleQRCode)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.ManualCode, res.ManualCode);
         }
      }
   }

   /**
    * Called by the creator with the two decoded strings.
    */
   public EnableGoogleRes(String googleQRCode, String manualCode) {
      this.GoogleQRCode = googleQRCode;
      this.ManualCode = manualCode;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Parcel.writeString accepts null, and readString returns null for it, so missing codes
      // survive the round trip.
      dest.writeString(this.GoogleQRCode);
      dest.writeString(this.ManualCode);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final class EnableGoogleResCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // Arguments are evaluated left to right, so the first readString fills the QR code.
         // Swapping the write order would silently swap the two values.
         return new EnableGoogleRes(parcel.readString(), parcel.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return new EnableGoogleRes[size];
      }
   }
}
