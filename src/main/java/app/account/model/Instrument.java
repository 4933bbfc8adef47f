/*
 * Holds one tradable instrument, read from JSON by Gson through the SerializedName keys. An
 * instrument pairs two products by id and symbol and carries price and quantity step sizes,
 * session status fields and optional futures data. It travels between Android components as a
 * Parcel: writeToParcel writes the fields in a fixed order and InstrumentCreator reads them back
 * in that same order, so the two must always change together. equals and hashCode cover every
 * field, including the ones the setters change, so mutating an instance alters its equality and
 * its hash. getPricePrecision and getQuantityPrecision turn the two increments into counts of
 * decimal places.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import app.model2.InstrumentBinance;

public final class Instrument implements Parcelable {

   /**
    * Android looks up this static CREATOR field by name to rebuild instances from a Parcel, so its
    * reads must mirror writeToParcel field for field.
    */
   public static final Parcelable.Creator<Instrument> CREATOR = new InstrumentCreator();

   /**
    * Gson matches JSON members by these SerializedName keys, not by the Java field names, so a
    * field can be renamed freely but changing a key changes which JSON member fills it.
    */
   @com.google.gson.annotations.SerializedName("InstrumentId")
   private int instrumentId;
   @com.google.gson.annotations.SerializedName("InstrumentType")
   private String instrumentType;
   @com.google.gson.annotations.SerializedName("OMSId")
   private Integer oMSId;
   @com.google.gson.annotations.SerializedName("PreviousSessionStatus")
   private String previousSessionStatus;
   /**
    * Nullable step between allowed prices; getPricePrecision reports -1 while it is null.
    */
   @com.google.gson.annotations.SerializedName("PriceIncrement")
   private BigDecimal priceIncrement;
   @com.google.gson.annotations.SerializedName("Product1")
   private Integer product1;
   @com.google.gson.annotations.SerializedName("Product1Symbol")
   private String product1Symbol;
   @com.google.gson.annotations.SerializedName("Product2")
   private int product2;
   @com.google.gson.annotations.SerializedName("Product2Symbol")
   private String product2Symbol;
   /**
    * Nullable step between allowed quantities; getQuantityPrecision reports -1 while it is null.
    */
   @com.google.gson.annotations.SerializedName("QuantityIncrement")
   private BigDecimal quantityIncrement;
   @com.google.gson.annotations.SerializedName("SelfTradePrevention")
   private Boolean selfTradePrevention;
   @com.google.gson.annotations.SerializedName("SessionStatus")
   private String sessionStatus;
   @com.google.gson.annotations.SerializedName("SessionStatusDateTime")
   private String sessionStatusDateTime;
   @com.google.gson.annotations.SerializedName("SortIndex")
   private Integer sortIndex;
   @com.google.gson.annotations.SerializedName("Symbol")
   private String symbol;
   @com.google.gson.annotations.SerializedName("VenueId")
   private Integer venueId;
   @com.google.gson.annotations.SerializedName("VenueInstrumentId")
   private Integer venueInstrumentId;
   /**
    * Has no SerializedName key; setFuturesData assigns it, and in the Parcel it sits behind a
    * presence flag.
    */
   private InstrumentBinance futuresData;

   /**
    * symbol, product1Symbol and product2Symbol go through Intrinsics.checkNotNullParameter. hashCode calls hashCode() on
    * these three with no null test, unlike every other reference field.
    */
   public Instrument(Integer oMSId, int instrumentId, String symbol,
                     Integer product1, String product1Symbol, int product2,
                     String product2Symbol, String instrumentType,
                     Integer venueInstrumentId, Integer venueId,
                     Integer sortIndex, String sessionStatus, String previousSessionStatus,
                     String sessionStatusDateTime, Boolean selfTradePrevention,
                     BigDecimal quantityIncrement, BigDecimal priceIncrement,
                     InstrumentBinance futuresData) {
      // These checks throw before any field is assigned, so a call with a null symbol yields no
      // object at all.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(symbol, "symbol");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product1Symbol, "product1Symbol");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product2Symbol, "product2Symbol");

      this.oMSId = oMSId;
      this.instrumentId = instrumentId;
      this.symbol = symbol;
      this.product1 = product1;
      this.product1Symbol = product1Symbol;
      this.product2 = product2;
      this.product2Symbol = product2Symbol;
      this.instrumentType = instrumentType;
      this.venueInstrumentId = venueInstrumentId;
      this.venueId = venueId;
      this.sortIndex = sortIndex;
      this.sessionStatus = sessionStatus;
      this.previousSessionStatus = previousSessionStatus;
      this.sessionStatusDateTime = sessionStatusDateTime;
      this.selfTradePrevention = selfTradePrevention;
      this.quantityIncrement = quantityIncrement;
      this.priceIncrement = priceIncrement;
      this.futuresData = futuresData;
   }

   // Only product1Symbol is taken over; every other field gets its default value.
   public Instrument(Integer oMSId, int instrumentId, String symbol,
                     Integer product1, String product1Symbol, int product2,
                     String product2Symbol, String instrumentType,
                     Integer venueInstrumentId, Integer venueId,
                     Integer sortIndex, String sessionStatus, String previousSessionStatus,
                     String sessionStatusDateTime, Boolean selfTradePrevention,
                     BigDecimal quantityIncrement, BigDecimal priceIncrement,
                     InstrumentBinance futuresData, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Every argument except product1Symbol is ignored. instrumentId and product2 become -1,
      // symbol and product2Symbol become empty strings, and every nullable field becomes null; the
      // main constructor still rejects a null product1Symbol.
      this(null, -1, "", null, product1Symbol, -1, "", null, null, null, null, null, null, null, null, null, null,
            null);
   }

   /**
    * Builds a placeholder known only by its first product symbol, going through the mask
    * constructor, which keeps just that symbol. Example: new Instrument("XYZ") gives instrumentId
    * -1, product1Symbol XYZ, no increments, and so both precisions are -1.
    */
   public Instrument(String productSymbol) {
      this(null, -1, "", null, requireProductSymbol(productSymbol), -1, "", null, null, null, null, null, null,
            null, null, null, null, null, 131072, null);
   }

   /**
    * A static helper lets the null check run inside the argument list of this(...), since Java
    * allows no statement before a delegating constructor call; a null symbol throws here, before
    * any delegation.
    */
   private static String requireProductSymbol(String productSymbol) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productSymbol, "productSymbol");
      return productSymbol;
   }

   // Number of decimal places of the price increment, or -1 when it is unknown.
   public final int getPricePrecision() {
      // An unknown step gives -1, which keeps it apart from the 0 returned for a whole-number
      // step.
      if (this.priceIncrement == null) {
         return -1;
      } else {
         // stripTrailingZeros drops zeros that do not change the value, and toPlainString avoids
         // exponent form, so the characters after the dot are exactly the significant decimals.
         // Example: 0.0100 becomes "0.01", the dot sits at index 1 of a 4-character string, and 4
         // - 1 - 1 = 2. Printed without toPlainString, 0.00000001 could read "1E-8", which has no
         // dot and would give 0 instead of 8.
         String str = this.priceIncrement.stripTrailingZeros().toPlainString();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "string");
         int index = kotlin.text.StringsKt.indexOf(str, ".", 0, false);
         if (index >= 0) {
            int precisionMax = str.length() - index - 1;
            return precisionMax;
         } else {
            return 0;
         }
      }
   }

   /**
    * Folds all eighteen fields, in constructor-parameter order, with the multiplier 31; null
    * nullable fields count as 0, and int overflow simply wraps. It covers exactly the fields
    * equals compares, so the equals and hashCode contract holds. The locals hashCode, hashCode1
    * and hashCode2 take turns as accumulator, so any edit must keep the field order and the
    * hand-offs between them.
    */
   @Override
   public final int hashCode() {
      int hashCode = this.oMSId == null ? 0 : this.oMSId.hashCode();
      int hashCode1 = this.instrumentId;
      int hashCode2 = this.symbol.hashCode();
      hashCode = ( hashCode * 31 + hashCode1 ) * 31 + hashCode2;
      hashCode1 = this.product1 == null ? 0 : this.product1.hashCode();
      hashCode2 = this.product1Symbol.hashCode();
      hashCode1 = ( hashCode * 31 + hashCode1 ) * 31 + hashCode2;
      hashCode = this.product2;
      hashCode2 = this.product2Symbol.hashCode();
      hashCode = ( hashCode1 * 31 + hashCode ) * 31 + hashCode2;
      hashCode1 = this.instrumentType == null ? 0 : this.instrumentType.hashCode();
      // From here on, the * 31 of each step is applied to the sum on the line before. This gives
      // the same (accumulator * 31 + field) arithmetic as the first three steps.
      hashCode2 = ( hashCode * 31 + hashCode1 ) * 31;
      hashCode1 = this.venueInstrumentId == null ? 0 : this.venueInstrumentId.hashCode();
      hashCode = ( hashCode2 + hashCode1 ) * 31;
      hashCode1 = this.venueId == null ? 0 : this.venueId.hashCode();
      hashCode2 = ( hashCode + hashCode1 ) * 31;
      hashCode1 = this.sortIndex == null ? 0 : this.sortIndex.hashCode();
      hashCode = ( hashCode2 + hashCode1 ) * 31;
      hashCode1 = this.sessionStatus == null ? 0 : this.sessionStatus.hashCode();
      hashCode2 = ( hashCode + hashCode1 ) * 31;
      hashCode1 = this.previousSessionStatus == null ? 0 : this.previousSessionStatus.hashCode();
      hashCode = ( hashCode2 + hashCode1 ) * 31;
      hashCode1 = this.sessionStatusDateTime == null ? 0 : this.sessionStatusDateTime.hashCode();
      hashCode2 = ( hashCode + hashCode1 ) * 31;
      hashCode1 = this.selfTradePrevention == null ? 0 : this.selfTradePrevention.hashCode();
      hashCode = ( hashCode2 + hashCode1 ) * 31;
      hashCode1 = this.quantityIncrement == null ? 0 : this.quantityIncrement.hashCode();
      hashCode2 = ( hashCode + hashCode1 ) * 31;
      hashCode1 = this.priceIncrement == null ? 0 : this.priceIncrement.hashCode();
      hashCode = ( hashCode2 + hashCode1 ) * 31;
      hashCode1 = this.futuresData == null ? 0 : this.futuresData.hashCode();
      return hashCode + hashCode1;
   }

   // Number of decimal places of the quantity increment, or -1 when it is unknown.
   public final int getQuantityPrecision() {
      if (this.quantityIncrement == null) {
         return -1;
      } else {
         // Same steps as getPricePrecision. Example: 0.001 prints as "0.001", the dot is at index
         // 1 of 5 characters, and 5 - 1 - 1 = 3; a step of 1 gives 0.
         String str = this.quantityIncrement.stripTrailingZeros().toPlainString();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "string");
         int index = kotlin.text.StringsKt.indexOf(str, ".", 0, false);
         if (index >= 0) {
            int precisionMax = str.length() - index - 1;
            return precisionMax;
         } else {
            return 0;
         }
      }
   }

   @Override
   public final String toString() {
      // Lists every field in constructor-parameter order; StringBuilder.append prints null fields
      // as the text null.
      StringBuilder builder = new StringBuilder();
      builder.append("Instrument(oMSId=");
      builder.append(this.oMSId);
      builder.append(", instrumentId=");
      builder.append(this.instrumentId);
      builder.append(", symbol=");
      builder.append(this.symbol);
      builder.append(", product1=");
      builder.append(this.product1);
      builder.append(", product1Symbol=");
      builder.append(this.product1Symbol);
      builder.append(", product2=");
      builder.append(this.product2);
      builder.append(", product2Symbol=");
      builder.append(this.product2Symbol);
      builder.append(", instrumentType=");
      builder.append(this.instrumentType);
      builder.append(", venueInstrumentId=");
      builder.append(this.venueInstrumentId);
      builder.append(", venueId=");
      builder.append(this.venueId);
      builder.append(", sortIndex=");
      builder.append(this.sortIndex);
      builder.append(", sessionStatus=");
      builder.append(this.sessionStatus);
      builder.append(", previousSessionStatus=");
      builder.append(this.previousSessionStatus);
      builder.append(", sessionStatusDateTime=");
      builder.append(this.sessionStatusDateTime);
      builder.append(", selfTradePrevention=");
      builder.append(this.selfTradePrevention);
      builder.append(", quantityIncrement=");
      builder.append(this.quantityIncrement);
      builder.append(", priceIncrement=");
      builder.append(this.priceIncrement);
      builder.append(", futuresData=");
      builder.append(this.futuresData);
      builder.append(')');
      return builder.toString();
   }

   /**
    * Writes the fields in constructor-parameter order, and InstrumentCreator.createFromParcel
    * reads them back one for one. A nullable Integer or Boolean is written as 0 when null, or as 1
    * followed by its value. Strings go through writeString, which carries null by itself and needs
    * no flag.
    */
   @Override
   public final void writeToParcel(Parcel out, int flags) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
      // oMsId is reused as the scratch local for each nullable Integer in turn, so each field is
      // read once before its null test and auto-unboxed only in the non-null branch.
      Integer oMsId = this.oMSId;
      if (oMsId == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1); out.writeInt(oMsId);
      }

      out.writeInt(this.instrumentId);
      out.writeString(this.symbol);
      oMsId = this.product1;
      if (oMsId == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1); out.writeInt(oMsId);
      }

      out.writeString(this.product1Symbol);
      out.writeInt(this.product2);
      out.writeString(this.product2Symbol);
      out.writeString(this.instrumentType);
      oMsId = this.venueInstrumentId;
      if (oMsId == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1); out.writeInt(oMsId);
      }

      oMsId = this.venueId;
      if (oMsId == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1); out.writeInt(oMsId);
      }

      oMsId = this.sortIndex;
      if (oMsId == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1); out.writeInt(oMsId);
      }

      out.writeString(this.sessionStatus);
      out.writeString(this.previousSessionStatus);
      out.writeString(this.sessionStatusDateTime);
      // Stored as two ints: a presence flag, then 1 for true or 0 for false.
      Boolean selfTradePrevention = this.selfTradePrevention;
      if (selfTradePrevention == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1); out.writeInt(selfTradePrevention ? 1 : 0);
      }

      // BigDecimals go through Java serialization, which keeps null and the exact scale. A value
      // of 0.0100 therefore reads back as 0.0100 and stays equal to the original under
      // BigDecimal.equals.
      out.writeSerializable(this.quantityIncrement);
      out.writeSerializable(this.priceIncrement);
      InstrumentBinance futuresData = this.futuresData;
      // A 1 flag precedes the nested fields that InstrumentBinance.writeToParcel appends; the
      // reader checks this flag before handing the Parcel to InstrumentBinance.CREATOR.
      if (futuresData == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         futuresData.writeToParcel(out, flags);
      }

   }

   public final InstrumentBinance getFuturesData() {
      return this.futuresData;
   }

   public final int getInstrumentId() {
      return this.instrumentId;
   }

   /**
    * 0 flags no special contents, such as file descriptors, for this Parcelable.
    */
   @Override
   public final int describeContents() {
      return 0;
   }

   public final Integer getProduct1() {
      return this.product1;
   }

   /**
    * Compares the same eighteen fields as hashCode, returning at the first difference.
    * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. BigDecimal.equals
    * also compares scale, so price increments of 0.1 and 0.10 make two otherwise identical
    * instruments unequal.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Instrument)) {
         return false;
      }
      Instrument instrument = (Instrument) other;
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.oMSId, instrument.oMSId)) {
         return false;
      }
      if (this.instrumentId != instrument.instrumentId) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.symbol, instrument.symbol)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.product1, instrument.product1)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.product1Symbol, instrument.product1Symbol)) {
         return false;
      }
      if (this.product2 != instrument.product2) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.product2Symbol, instrument.product2Symbol)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.instrumentType, instrument.instrumentType)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.venueInstrumentId, instrument.venueInstrumentId)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.venueId, instrument.venueId)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sortIndex, instrument.sortIndex)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionStatus, instrument.sessionStatus)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.previousSessionStatus, instrument.previousSessionStatus)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionStatusDateTime, instrument.sessionStatusDateTime)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selfTradePrevention, instrument.selfTradePrevention)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.quantityIncrement, instrument.quantityIncrement)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.priceIncrement, instrument.priceIncrement)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.futuresData, instrument.futuresData)) {
         return false;
      }
      return true;
   }

   public final String getProduct1Symbol() {
      return this.product1Symbol;
   }

   public final int getProduct2() {
      return this.product2;
   }

   public final String getProduct2Symbol() {
      return this.product2Symbol;
   }

   public final String getSymbol() {
      return this.symbol;
   }

   /**
    * The setters change fields that equals and hashCode read, so an instance held in a hash-based
    * collection must not be changed in place.
    */
   public final void setFuturesData(InstrumentBinance futuresData) {
      this.futuresData = futuresData;
   }

   /**
    * The non-null check keeps the plain product1Symbol.hashCode() call in hashCode valid.
    */
   public final void setProduct1Symbol(String product1Symbol) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product1Symbol, "<set-?>");
      this.product1Symbol = product1Symbol;
   }

   public final void setProduct2Symbol(String product2Symbol) {
      this.product2Symbol = product2Symbol;
   }

   /**
    * Rebuilds an Instrument from the layout that writeToParcel produces; CREATOR holds its single
    * instance.
    */
   public static final class InstrumentCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Java evaluates constructor arguments left to right, so each flag readInt is consumed
         // before the value readInt it guards, and the reads follow the write order exactly.
         // Example: for an oMSId of 7 the Parcel holds 1 then 7, so the first readInt returns 1
         // and Integer.valueOf reads the 7; a null oMSId is stored as a single 0, and nothing more
         // is read for it. A null symbol string read here is rejected by the constructor's checks.
         Instrument instrument = new Instrument(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
               parcel.readInt(),
               parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
               parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
               parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
               parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
               parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(),
               parcel.readString(), parcel.readString(),
               parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0),
               (BigDecimal) parcel.readSerializable(), (BigDecimal) parcel.readSerializable(),
               (InstrumentBinance) (parcel.readInt() != 0 ? InstrumentBinance.CREATOR.createFromParcel(parcel) : null));
         return instrument;
      }

      /**
       * Gives Parcel a typed array whose slots all start as null.
       */
      @Override
      public final Object[] newArray(int size) {
         return new Instrument[size];
      }
   }
}
