/*
 * Carries one market snapshot for an instrument id: last traded price, best bid and offer, session
 * high and low, and rolling 24-hour change and volume, parsed by Gson through the SerializedName
 * keys. It moves between Android components as a Parcel. writeToParcel and
 * Level1UpdateEventCreator share one layout: the instrument id first, then seven BigDecimals in
 * constructor order. equals and hashCode cover all eight fields, and the three setters change
 * fields that both read.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public final class Level1UpdateEvent implements Parcelable {

   /**
    * Android finds this static CREATOR by name when it unparcels an event.
    */
   public static final Parcelable.Creator<Level1UpdateEvent> CREATOR = new Level1UpdateEventCreator();
   @com.google.gson.annotations.SerializedName("BestBid")
   private BigDecimal bestBid;
   @com.google.gson.annotations.SerializedName("BestOffer")
   private BigDecimal bestOffer;
   @com.google.gson.annotations.SerializedName("InstrumentId")
   private int instrumentId;
   @com.google.gson.annotations.SerializedName("LastTradedPx")
   private BigDecimal lastTradedPx;
   @com.google.gson.annotations.SerializedName("Rolling24HrPxChangePercent")
   private BigDecimal rolling24HrPxChange;
   @com.google.gson.annotations.SerializedName("Rolling24HrVolume")
   private BigDecimal rolling24HrVolume;
   @com.google.gson.annotations.SerializedName("SessionHigh")
   private BigDecimal sessionHigh;
   @com.google.gson.annotations.SerializedName("SessionLow")
   private BigDecimal sessionLow;

   public Level1UpdateEvent(int instrumentId, BigDecimal lastTradedPx,
                            BigDecimal rolling24HrPxChange, BigDecimal rolling24HrVolume,
                            BigDecimal bestBid, BigDecimal bestOffer, BigDecimal sessionHigh,
                            BigDecimal sessionLow) {
      // Six of the seven BigDecimals must be non-null. rolling24HrPxChange is not checked, which
      // is why hashCode gives it the only null test.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lastTradedPx, "lastTradedPx");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rolling24HrVolume, "rolling24HrVolume");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bestBid, "bestBid");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bestOffer, "bestOffer");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionHigh, "sessionHigh");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionLow, "sessionLow");
      this.instrumentId = instrumentId;
      this.lastTradedPx = lastTradedPx;
      this.rolling24HrPxChange = rolling24HrPxChange;
      this.rolling24HrVolume = rolling24HrVolume;
      this.bestBid = bestBid;
      this.bestOffer = bestOffer;
      this.sessionHigh = sessionHigh;
      this.sessionLow = sessionLow;
   }

   @Override
   public final int hashCode() {
      // Starts from instrumentId * 31 and folds in each BigDecimal with * 31, in constructor
      // order. A null rolling24HrPxChange counts as 0. BigDecimal.hashCode depends on scale, so
      // 1.0 and 1.00 hash differently, which is consistent with equals.
      int hashCode = this.instrumentId * 31;
      hashCode = (this.lastTradedPx.hashCode() + hashCode) * 31;
      BigDecimal rolling24HrPxChange = this.rolling24HrPxChange;
      hashCode = (hashCode + (rolling24HrPxChange == null ? 0 : rolling24HrPxChange.hashCode())) * 31;
      hashCode = (this.rolling24HrVolume.hashCode() + hashCode) * 31;
      hashCode = (this.bestBid.hashCode() + hashCode) * 31;
      hashCode = (this.bestOffer.hashCode() + hashCode) * 31;
      hashCode = (this.sessionHigh.hashCode() + hashCode) * 31;
      return this.sessionLow.hashCode() + hashCode;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Level1UpdateEvent(instrumentId=");
      builder.append(this.instrumentId);
      builder.append(", lastTradedPx=");
      builder.append(this.lastTradedPx);
      builder.append(", rolling24HrPxChange=");
      builder.append(this.rolling24HrPxChange);
      builder.append(", rolling24HrVolume=");
      builder.append(this.rolling24HrVolume);
      builder.append(", bestBid=");
      builder.append(this.bestBid);
      builder.append(", bestOffer=");
      builder.append(this.bestOffer);
      builder.append(", sessionHigh=");
      builder.append(this.sessionHigh);
      builder.append(", sessionLow=");
      builder.append(this.sessionLow);
      builder.append(')');
      return builder.toString();
   }

   public final BigDecimal getBestBid() {
      return this.bestBid;
   }

   public final BigDecimal getBestOffer() {
      return this.bestOffer;
   }

   public final int getInstrumentId() {
      return this.instrumentId;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public final BigDecimal getLastTradedPx() {
      return this.lastTradedPx;
   }

   /**
    * Compares fields in constructor order and returns at the first difference. BigDecimal.equals
    * treats 1.0 and 1.00 as different, so a price arriving with another scale makes two otherwise
    * identical events unequal.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Level1UpdateEvent)) {
         return false;
      }
      Level1UpdateEvent event = (Level1UpdateEvent) other;
      if (this.instrumentId != event.instrumentId) {
         return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lastTradedPx, event.lastTradedPx)) {
         return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rolling24HrPxChange, event.rolling24HrPxChange)) {
         return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rolling24HrVolume, event.rolling24HrVolume)) {
         return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bestBid, event.bestBid)) {
         return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bestOffer, event.bestOffer)) {
         return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionHigh, event.sessionHigh)) {
         return false;
      } else {
         return kotlin.jvm.internal.Intrinsics.areEqual(this.sessionLow, event.sessionLow);
      }
   }

   public final BigDecimal getRolling24HrPxChange() {
      return this.rolling24HrPxChange;
   }

   public final BigDecimal getRolling24HrVolume() {
      return this.rolling24HrVolume;
   }

   public final BigDecimal getSessionHigh() {
      return this.sessionHigh;
   }

   public final BigDecimal getSessionLow() {
      return this.sessionLow;
   }

   /**
    * Changes a field that equals and hashCode read, so an event stored in a hash-based collection
    * must not be updated in place.
    */
   public final void setLastTradedPx(BigDecimal lastTradedPx) {
      this.lastTradedPx = lastTradedPx;
   }

   public final void setRolling24HrPxChange(BigDecimal rolling24HrPxChange) {
      this.rolling24HrPxChange = rolling24HrPxChange;
   }

   public final void setRolling24HrVolume(BigDecimal rolling24HrVolume) {
      this.rolling24HrVolume = rolling24HrVolume;
   }

   /**
    * No presence flags are written, unlike Instrument, because writeSerializable carries null
    * itself: a null rolling24HrPxChange round-trips as null. This order must match
    * createFromParcel.
    */
   @Override
   public final void writeToParcel(Parcel out, int flags) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
      out.writeInt(this.instrumentId);
      out.writeSerializable(this.lastTradedPx);
      out.writeSerializable(this.rolling24HrPxChange);
      out.writeSerializable(this.rolling24HrVolume);
      out.writeSerializable(this.bestBid);
      out.writeSerializable(this.bestOffer);
      out.writeSerializable(this.sessionHigh);
      out.writeSerializable(this.sessionLow);
   }

   public static final class Level1UpdateEventCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Arguments are evaluated left to right, so the int read and the seven Serializable reads
         // follow the write order. readSerializable returns a Serializable, hence the casts. A
         // null read back for any checked BigDecimal is rejected by the constructor.
         return new Level1UpdateEvent(parcel.readInt(), (BigDecimal) parcel.readSerializable(),
            (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(),
            (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(),
            (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable());
      }

      @Override
      public final Object[] newArray(int size) {
         return new Level1UpdateEvent[size];
      }
   }
}
