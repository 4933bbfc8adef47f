/*
 * Holds one futures order-history row read from JSON by Gson and lets it be passed between Android
 * components as a Parcelable. Quantities and prices stay as the raw strings the server sent, with
 * time as a boxed Long and reduceOnly as a boxed Boolean. writeToParcel writes the twelve fields
 * in constructor order, and ParcelCreator reads them back in that same order straight into the
 * constructor. The two methods must therefore change together. equals and hashCode compare the
 * same twelve fields.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class OrderHistoryFutures implements Parcelable {
   @SerializedName("executedQty")
   private String executedQty;
   @SerializedName("origQty")
   private String origQty;
   /**
    * The JSON key is "avgPrice". The annotation pins it, so renaming the Java field does not
    * change parsing.
    */
   @SerializedName("avgPrice")
   private String averagePrice;
   @SerializedName("price")
   private String price;
   @SerializedName("reduceOnly")
   private Boolean reduceOnly;
   @SerializedName("side")
   private String side;
   @SerializedName("status")
   private String status;
   @SerializedName("symbol")
   private String symbol;
   @SerializedName("type")
   private String type;
   /**
    * Null when the "time" key is absent. writeToParcel then writes only a 0 flag for it.
    */
   @SerializedName("time")
   private Long time;
   @SerializedName("stopPrice")
   private String stopPrice;
   @SerializedName("cumQuote")
   private String cumQuote;
   /**
    * Android's Parcelable contract looks up this public static CREATOR field to rebuild instances
    * from a Parcel.
    */
   public static final Parcelable.Creator<OrderHistoryFutures> CREATOR = new ParcelCreator();

   /**
    * Stores every argument as given, with no checks, so any of them may be null. The parameter
    * order is also the order in which the parcel is read.
    */
   public OrderHistoryFutures(
      String executedQty,
      String origQty,
      String averagePrice,
      String price,
      Boolean reduceOnly,
      String side,
      String status,
      String symbol,
      String type,
      Long time,
      String stopPrice,
      String cumQuote
   ) {
      this.executedQty = executedQty;
      this.origQty = origQty;
      this.averagePrice = averagePrice;
      this.price = price;
      this.reduceOnly = reduceOnly;
      this.side = side;
      this.status = status;
      this.symbol = symbol;
      this.type = type;
      this.time = time;
      this.stopPrice = stopPrice;
      this.cumQuote = cumQuote;
   }

   @Override
   public String toString() {
      StringBuilder builder = unnamed.UiHelpers.builderOf("OrderHistoryFutures(executedQty=")
         .append(this.executedQty)
         .append(", origQty=")
         .append(this.origQty)
         .append(", averagePrice=")
         .append(this.averagePrice)
         .append(", price=")
         .append(this.price)
         .append(", reduceOnly=")
         .append(this.reduceOnly)
         .append(", side=")
         .append(this.side)
         .append(", status=")
         .append(this.status)
         .append(", symbol=")
         .append(this.symbol)
         .append(", type=")
         .append(this.type)
         .append(", time=")
         .append(this.time)
         .append(", stopPrice=")
         .append(this.stopPrice)
         .append(", cumQuote=")
         .append(this.cumQuote);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // Kotlin's check throws at once on a null Parcel, before anything is written.
      Intrinsics.checkNotNullParameter(out, "out");
      // writeString encodes null itself, so the string fields need no presence flag. Only the
      // boxed Boolean and Long do.
      out.writeString(this.executedQty);
      out.writeString(this.origQty);
      out.writeString(this.averagePrice);
      out.writeString(this.price);
      // nullable values are preceded by a presence flag: 0 for null, 1 when a value follows
      Boolean reduceOnly = this.reduceOnly;
      if (reduceOnly == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         // A present reduceOnly takes two ints. false is written as 1 then 0, true as 1 then 1,
         // and null as a single 0.
         out.writeInt(reduceOnly ? 1 : 0);
      }

      out.writeString(this.side);
      out.writeString(this.status);
      out.writeString(this.symbol);
      out.writeString(this.type);
      // The same flag scheme as reduceOnly. A present time is written as 1 followed by the long,
      // and null as just 0, so the reader must not read a long after a 0.
      Long time = this.time;
      if (time == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeLong(time);
      }

      // These two strings come after the time entry, and the reader takes them last in the same
      // order.
      out.writeString(this.stopPrice);
      out.writeString(this.cumQuote);
   }

   public final String getAveragePrice() {
      return this.averagePrice;
   }

   public final String getCumQuote() {
      return this.cumQuote;
   }

   public final String getOrigQty() {
      return this.origQty;
   }

   @Override
   public int describeContents() {
      // Returns 0 because the parcel holds no file descriptors.
      return 0;
   }

   public final String getPrice() {
      return this.price;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof OrderHistoryFutures)) {
         return false;
      } else {
         OrderHistoryFutures other = (OrderHistoryFutures)o;
         // All fields go through null-safe areEqual, in declaration order, stopping at the first
         // mismatch. Prices are compared as strings, so "1.0" and "1.00" count as different.
         if (!Intrinsics.areEqual(this.executedQty, other.executedQty)) {
            return false;
         } else if (!Intrinsics.areEqual(this.origQty, other.origQty)) {
            return false;
         } else if (!Intrinsics.areEqual(this.averagePrice, other.averagePrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.price, other.price)) {
            return false;
         } else if (!Intrinsics.areEqual(this.reduceOnly, other.reduceOnly)) {
            return false;
         } else if (!Intrinsics.areEqual(this.side, other.side)) {
            return false;
         } else if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
         } else if (!Intrinsics.areEqual(this.symbol, other.symbol)) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.time, other.time)) {
            return false;
         } else if (!Intrinsics.areEqual(this.stopPrice, other.stopPrice)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.cumQuote, other.cumQuote);
         }
      }
   }

   public final Boolean getReduceOnly() {
      return this.reduceOnly;
   }

   public final String getSide() {
      return this.side;
   }

   @Override
   public int hashCode() {
      // Starts from the executedQty hash and folds in each later field with multiplier 31, with
      // null adding 0. For executedQty "" and all else null, the result is 0.
      int hash = this.executedQty == null ? 0 : this.executedQty.hashCode();
      hash = hash * 31 + (this.origQty == null ? 0 : this.origQty.hashCode());
      hash = hash * 31 + (this.averagePrice == null ? 0 : this.averagePrice.hashCode());
      hash = hash * 31 + (this.price == null ? 0 : this.price.hashCode());
      hash = hash * 31 + (this.reduceOnly == null ? 0 : this.reduceOnly.hashCode());
      hash = hash * 31 + (this.side == null ? 0 : this.side.hashCode());
      hash = hash * 31 + (this.status == null ? 0 : this.status.hashCode());
      hash = hash * 31 + (this.symbol == null ? 0 : this.symbol.hashCode());
      hash = hash * 31 + (this.type == null ? 0 : this.type.hashCode());
      hash = hash * 31 + (this.time == null ? 0 : this.time.hashCode());
      hash = hash * 31 + (this.stopPrice == null ? 0 : this.stopPrice.hashCode());
      hash = hash * 31 + (this.cumQuote == null ? 0 : this.cumQuote.hashCode());
      return hash;
   }

   public final String getStatus() {
      return this.status;
   }

   public final String getStopPrice() {
      return this.stopPrice;
   }

   public final String getSymbol() {
      return this.symbol;
   }

   public final Long getTime() {
      return this.time;
   }

   public final String getType() {
      return this.type;
   }

   /**
    * Creator is used raw here, so createFromParcel returns Object and newArray returns Object[].
    */
   public static final class ParcelCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Java evaluates constructor arguments left to right, and that keeps the reads in
         // writeToParcel's order. For reduceOnly, the first readInt is the presence flag. Only
         // when it is nonzero is a second int read, and any nonzero value becomes true. time works
         // the same way but reads a long.
         return new OrderHistoryFutures(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() == 0 ? null : parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() == 0 ? null : parcel.readLong(),
            parcel.readString(),
            parcel.readString()
         );
      }

      @Override
      public final Object[] newArray(int size) {
         // Returns an array of the given size whose slots are all null, for Parcel to fill when it
         // unpacks arrays.
         return new OrderHistoryFutures[size];
      }
   }
}
