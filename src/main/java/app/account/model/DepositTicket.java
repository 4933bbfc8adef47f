/*
 * Holds the outcome of a deposit request, with fields bound to JSON keys by the @SerializedName
 * annotations, and can be passed between Android components as a Parcelable. writeToParcel writes
 * the six fields in declaration order, and the nested creator reads them back in that same order,
 * so the two must always change together. Value equality, hashing and toString cover all six
 * fields, including requestcode, which has no getter.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class DepositTicket implements Parcelable {
   @SerializedName("success")
   private boolean success;
   @SerializedName("requestcode")
   private String requestcode;
   @SerializedName("ticketnumber")
   private Long ticketnumber;
   @SerializedName("referenceid")
   private String referenceid;
   @SerializedName("errormsg")
   private String errormsg;
   @SerializedName("detail")
   private String detail;
   /**
    * Android finds the unparceling factory through a public static field named CREATOR, so
    * renaming or removing it breaks reading this class from a Parcel.
    */
   public static final Parcelable.Creator<DepositTicket> CREATOR = new DepositTicket.DepositTicketCreator();

   /**
    * Leaves success false and requestcode and ticketnumber null, but sets the three text fields to
    * empty strings, so their getters return "" rather than null unless values are assigned later.
    */
   public DepositTicket() {
      this.success = false;
      this.requestcode = null;
      this.ticketnumber = null;
      this.referenceid = "";
      this.errormsg = "";
      this.detail = "";
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public final Long getTicketnumber() {
      return this.ticketnumber;
   }

   public final String getReferenceid() {
      return this.referenceid;
   }

   public final String getErrormsg() {
      return this.errormsg;
   }

   public final String getDetail() {
      return this.detail;
   }

   @Override
   public String toString() {
      return "DepositTicket(success=" + this.success + ", requestcode=" + this.requestcode + ", ticketnumber=" + this.ticketnumber + ", referenceid=" + this.referenceid + ", errormsg=" + this.errormsg + ", detail=" + this.detail + ')';
   }

   @Override
   public int hashCode() {
      int successHash = this.success ? 1 : 0;
      int requestcodeHash = this.requestcode == null ? 0 : this.requestcode.hashCode();
      int ticketnumberHash = this.ticketnumber == null ? 0 : this.ticketnumber.hashCode();
      int referenceidHash = this.referenceid == null ? 0 : this.referenceid.hashCode();
      int errormsgHash = this.errormsg == null ? 0 : this.errormsg.hashCode();
      int detailHash = this.detail == null ? 0 : this.detail.hashCode();
      // Folds the field hashes with the usual multiplier 31, wrapping on int overflow. For
      // example, with success true and every other field null the result is 1 * 31^5 = 28629151.
      return ((((successHash * 31 + requestcodeHash) * 31 + ticketnumberHash) * 31 + referenceidHash) * 31 + errormsgHash) * 31 + detailHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DepositTicket)) {
         return false;
      } else {
         DepositTicket ticket = (DepositTicket)other;
         // Checks fields in the same order hashCode uses them. Intrinsics.areEqual treats two
         // nulls as equal, so null fields on both sides still match.
         if (this.success != ticket.success) {
            return false;
         } else if (!Intrinsics.areEqual(this.requestcode, ticket.requestcode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ticketnumber, ticket.ticketnumber)) {
            return false;
         } else if (!Intrinsics.areEqual(this.referenceid, ticket.referenceid)) {
            return false;
         } else if (!Intrinsics.areEqual(this.errormsg, ticket.errormsg)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.detail, ticket.detail);
         }
      }
   }

   /**
    * Used by the creator, which passes decoded values straight through. Every reference argument
    * may be null.
    */
   public DepositTicket(boolean success, String requestcode, Long ticketnumber, String referenceid, String errormsg, String detail) {
      this.success = success;
      this.requestcode = requestcode;
      this.ticketnumber = ticketnumber;
      this.referenceid = referenceid;
      this.errormsg = errormsg;
      this.detail = detail;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // The boolean goes out as 1 or 0 because the creator reads it back with readInt() != 0.
      out.writeInt(this.success ? 1 : 0);
      out.writeString(this.requestcode);
      // A 0/1 presence flag precedes the nullable ticket number
      Long ticketnumber = this.ticketnumber;
      if (ticketnumber == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeLong(ticketnumber);
      }

      out.writeString(this.referenceid);
      out.writeString(this.errormsg);
      out.writeString(this.detail);
   }

   @Override
   public int describeContents() {
      // Zero means the parcel holds no file descriptors.
      return 0;
   }

   public static final class DepositTicketCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // Java evaluates arguments left to right, so the reads follow the write order: success
         // flag, requestcode, presence flag, optional long, then the three strings. When the flag
         // is 0, no long is read, so a null ticket number uses only one int.
         return new DepositTicket(parcel.readInt() != 0, parcel.readString(),
               parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(),
               parcel.readString(), parcel.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         // Gives Android a typed array for unparceling lists.
         return new DepositTicket[size];
      }
   }
}
