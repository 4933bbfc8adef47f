/*
 * Holds the JSON reply to a forgot-password request: a boolean result, an optional error message,
 * an optional numeric error code and a detail text. It can be passed between Android components as
 * a Parcelable. writeToParcel writes the four fields in declaration order, and the nested creator
 * reads them back in that order. The error code has no getter, but it still takes part in
 * equality, hashing, toString and parceling.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ForgotResult implements Parcelable {
   @SerializedName("result")
   private boolean result;
   @SerializedName("errormsg")
   private String errormsg;
   @SerializedName("errorcode")
   private Integer errorcode;
   @SerializedName("detail")
   private String detail;
   /**
    * Android rebuilds instances from a Parcel through this static field, found by its name.
    */
   public static final Parcelable.Creator<ForgotResult> CREATOR = new ForgotResult.ForgotResultCreator();

   /**
    * The only constructor; every field must be supplied. The creator passes decoded values
    * straight into it.
    */
   public ForgotResult(boolean result, String errormsg, Integer errorcode, String detail) {
      this.result = result;
      this.errormsg = errormsg;
      this.errorcode = errorcode;
      this.detail = detail;
   }

   public final boolean getResult() {
      return this.result;
   }

   public final String getErrormsg() {
      return this.errormsg;
   }

   public final String getDetail() {
      return this.detail;
   }

   @Override
   public String toString() {
      return "Forgot(result=" + this.result + ", errormsg=" + this.errormsg + ", errorcode=" + this.errorcode + ", detail=" + this.detail + ')';
   }

   @Override
   public int hashCode() {
      int resultHash = this.result ? 1 : 0;
      int errormsgHash = this.errormsg == null ? 0 : this.errormsg.hashCode();
      // A null error code and an error code of 0 both hash to 0, but equals still tells them
      // apart.
      int errorcodeHash = this.errorcode == null ? 0 : this.errorcode.hashCode();
      int detailHash = this.detail == null ? 0 : this.detail.hashCode();
      return ((resultHash * 31 + errormsgHash) * 31 + errorcodeHash) * 31 + detailHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ForgotResult)) {
         return false;
      } else {
         ForgotResult forgot = (ForgotResult)other;
         if (this.result != forgot.result) {
            return false;
         } else if (!Intrinsics.areEqual(this.errormsg, forgot.errormsg)) {
            return false;
         } else if (!Intrinsics.areEqual(this.errorcode, forgot.errorcode)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.detail, forgot.detail);
         }
      }
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // Encoded as 1 or 0 to match the readInt() != 0 test in the creator.
      out.writeInt(this.result ? 1 : 0);
      out.writeString(this.errormsg);
      // A 0/1 presence flag precedes the nullable error code
      Integer errorcode = this.errorcode;
      if (errorcode == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         // For error code 7 the parcel gets 1 then 7. For null it gets only 0, and the creator
         // then skips the value read.
         out.writeInt(errorcode);
      }

      out.writeString(this.detail);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final class ForgotResultCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // Reads in write order: result flag, errormsg, presence flag, optional int, detail.
         // Reading the int when the flag is 0 would shift detail onto the wrong data.
         return new ForgotResult(parcel.readInt() != 0, parcel.readString(),
               parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         // Typed array needed by Android when unparceling collections.
         return new ForgotResult[size];
      }
   }
}
