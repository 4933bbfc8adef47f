/*
 * Holds a withdrawal fee quote from JSON: a required fee amount plus an optional ticket amount and
 * id. It can be passed between Android components as a Parcelable. writeToParcel writes the fee,
 * then each nullable value behind a 0/1 presence flag, and the nested creator reads them back in
 * the same sequence. The id has no getter, but it still counts in equality, hashing, toString and
 * parceling.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class GetWithdrawFee implements Parcelable {
   @SerializedName("FeeAmount")
   private double feeAmount;
   @SerializedName("TicketAmount")
   private Double ticketAmount;
   @SerializedName("id")
   private Integer id;
   /**
    * Static CREATOR field that Android requires, by name, to unparcel this class.
    */
   public static final Parcelable.Creator<GetWithdrawFee> CREATOR = new GetWithdrawFee.GetWithdrawFeeCreator();

   /**
    * feeAmount is a primitive and can't be null. The other two values may be null.
    */
   public GetWithdrawFee(double feeAmount, Double ticketAmount, Integer id) {
      this.feeAmount = feeAmount;
      this.ticketAmount = ticketAmount;
      this.id = id;
   }

   public final double getFeeAmount() {
      return this.feeAmount;
   }

   public final Double getTicketAmount() {
      return this.ticketAmount;
   }

   @Override
   public String toString() {
      return "GetWithdrawFee(feeAmount=" + this.feeAmount + ", ticketAmount=" + this.ticketAmount + ", id=" + this.id + ')';
   }

   @Override
   public int hashCode() {
      // Double.hashCode works on the value's bit pattern, which keeps it consistent with the
      // Double.compare test in equals.
      int feeAmountHash = Double.hashCode(this.feeAmount);
      int ticketAmountHash = this.ticketAmount == null ? 0 : this.ticketAmount.hashCode();
      return (feeAmountHash * 31 + ticketAmountHash) * 31 + (this.id == null ? 0 : this.id.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GetWithdrawFee)) {
         return false;
      } else {
         GetWithdrawFee fee = (GetWithdrawFee)other;
         // Double.compare is used instead of != so that NaN equals NaN and 0.0 differs from -0.0,
         // matching the hash.
         if (Double.compare(this.feeAmount, fee.feeAmount) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.ticketAmount, fee.ticketAmount)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.id, fee.id);
         }
      }
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      out.writeDouble(this.feeAmount);
      // Nullable values are preceded by a 0/1 presence flag
      Double ticketAmount = this.ticketAmount;
      if (ticketAmount == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeDouble(ticketAmount);
      }

      // The id is written the same way as the ticket amount: 0 when null, or 1 followed by the
      // int.
      Integer id = this.id;
      if (id == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(id);
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final class GetWithdrawFeeCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // With fee 2.5, a null ticket amount and id 4, the parcel holds 2.5, 0, 1, 4. The reads
         // give 2.5, then flag 0 gives null, then flag 1 gives 4. The id test is written as != 0
         // rather than == 0, but it means the same thing.
         return new GetWithdrawFee(parcel.readDouble(), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
               parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
      }

      @Override
      public final Object[] newArray(int size) {
         // Gives Android a typed array for unparceling lists.
         return new GetWithdrawFee[size];
      }
   }
}
