/*
 * Holds a ticker snapshot for one symbol as eleven string fields, the symbol included, and five
 * nullable Long times or counters, all filled by Gson from short or long keys. toInstrument turns
 * it into an app Instrument by splitting the symbol into a first product and a "USDT" second
 * product, then attaching this object as the instrument's futures data. It travels between Android
 * components as a Parcelable: writeToParcel and createFromParcel share one fixed field order and
 * write a presence flag before each Long. equals and hashCode cover all sixteen fields.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.model.Instrument;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class InstrumentBinance implements Parcelable {

  public static final Creator<InstrumentBinance> CREATOR = new InstrumentBinanceCreator();

  /**
   * Each field is read from its one-letter key or its full name and written under the one-letter
   * key. Keys are case-sensitive, so "p"/"P", "o"/"O", "c"/"C", "q"/"Q" and "l"/"L" map to
   * different fields.
   */
  @SerializedName(alternate = {"symbol"}, value = "s")
  private String symbol;

  @SerializedName(alternate = {"priceChange"}, value = "p")
  private String priceChange;

  @SerializedName(alternate = {"priceChangePercent"}, value = "P")
  private String priceChangePercent;

  @SerializedName(alternate = {"weightedAvgPrice"}, value = "w")
  private String weightedAvgPrice;

  @SerializedName(alternate = {"lastPrice"}, value = "c")
  private String lastPrice;

  @SerializedName(alternate = {"lastQty"}, value = "Q")
  private String lastQty;

  @SerializedName(alternate = {"openPrice"}, value = "o")
  private String openPrice;

  @SerializedName(alternate = {"highPrice"}, value = "h")
  private String highPrice;

  @SerializedName(alternate = {"lowPrice"}, value = "l")
  private String lowPrice;

  @SerializedName(alternate = {"volume"}, value = "v")
  private String volume;

  @SerializedName(alternate = {"quoteVolume"}, value = "q")
  private String quoteVolume;

  /**
   * Kept as a boxed Long so a missing key stays null rather than 0; the Parcel format marks that
   * null explicitly.
   */
  @SerializedName(alternate = {"openTime"}, value = "O")
  private Long openTime;

  @SerializedName(alternate = {"closeTime"}, value = "C")
  private Long closeTime;

  @SerializedName(alternate = {"firstId"}, value = "F")
  private Long firstId;

  @SerializedName(alternate = {"lastId"}, value = "L")
  private Long lastId;

  @SerializedName(alternate = {"count"}, value = "n")
  private Long count;

  public static final class InstrumentBinanceCreator implements Creator<InstrumentBinance> {

    @Override  // android.os.Parcelable.Creator
    public InstrumentBinance createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");
      // Reads the eleven strings first, then an int flag for each of the five Longs: 0 means null,
      // any other value means a long follows. This order must match writeToParcel exactly, because
      // Parcel reads by position only.
      return new InstrumentBinance(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() == 0 ? null : (long) in.readLong(), in.readInt() == 0 ? null : (long) in.readLong(), in.readInt() == 0 ? null : (long) in.readLong(), in.readInt() == 0 ? null : (long) in.readLong(), in.readInt() == 0 ? null : (long) in.readLong());
    }

    @Override  // android.os.Parcelable.Creator
    public InstrumentBinance[] newArray(int size) {
      return new InstrumentBinance[size];
    }
  }

  public InstrumentBinance(String symbol, String priceChange, String priceChangePercent, String weightedAvgPrice, String lastPrice, String lastQty, String openPrice, String highPrice, String lowPrice, String volume, String quoteVolume, Long openTime, Long closeTime, Long firstId, Long lastId, Long count) {
    this.symbol = symbol;
    this.priceChange = priceChange;
    this.priceChangePercent = priceChangePercent;
    this.weightedAvgPrice = weightedAvgPrice;
    this.lastPrice = lastPrice;
    this.lastQty = lastQty;
    this.openPrice = openPrice;
    this.highPrice = highPrice;
    this.lowPrice = lowPrice;
    this.volume = volume;
    this.quoteVolume = quoteVolume;
    this.openTime = openTime;
    this.closeTime = closeTime;
    this.firstId = firstId;
    this.lastId = lastId;
    this.count = count;
  }

  /**
   * Builds a new Instrument from fixed constructor arguments, sets its two product symbols, and
   * links this object itself as the futures data rather than a copy.
   */
  public final Instrument toInstrument() {
    Instrument instrument = new Instrument(null, -1, "", null, "", -1, "", null, null, null, null, null, null, null, null, null, null, null, 131072, null);
    String stringSymbol = this.symbol;
    // Removes every case-sensitive "USDT" from the symbol: "BTCUSDT" becomes "BTC". A null symbol
    // yields "". A symbol without "USDT" is kept whole, yet the second product is still set to
    // "USDT" below.
    instrument.setProduct1Symbol(stringSymbol != null ? StringsKt.replace(stringSymbol, "USDT", "", false) : "");
    instrument.setProduct2Symbol("USDT");
    instrument.setFuturesData(this);
    return instrument;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("InstrumentBinance(symbol=");
    sb.append(this.symbol);
    sb.append(", priceChange=");
    sb.append(this.priceChange);
    sb.append(", priceChangePercent=");
    sb.append(this.priceChangePercent);
    sb.append(", weightedAvgPrice=");
    sb.append(this.weightedAvgPrice);
    sb.append(", lastPrice=");
    sb.append(this.lastPrice);
    sb.append(", lastQty=");
    sb.append(this.lastQty);
    sb.append(", openPrice=");
    sb.append(this.openPrice);
    sb.append(", highPrice=");
    sb.append(this.highPrice);
    sb.append(", lowPrice=");
    sb.append(this.lowPrice);
    sb.append(", volume=");
    sb.append(this.volume);
    sb.append(", quoteVolume=");
    sb.append(this.quoteVolume);
    sb.append(", openTime=");
    sb.append(this.openTime);
    sb.append(", closeTime=");
    sb.append(this.closeTime);
    sb.append(", firstId=");
    sb.append(this.firstId);
    sb.append(", lastId=");
    sb.append(this.lastId);
    sb.append(", count=");
    sb.append(this.count);
    sb.append(')');
    return sb.toString();
  }

  @Override  // android.os.Parcelable
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.symbol);
    out.writeString(this.priceChange);
    out.writeString(this.priceChangePercent);
    out.writeString(this.weightedAvgPrice);
    out.writeString(this.lastPrice);
    out.writeString(this.lastQty);
    out.writeString(this.openPrice);
    out.writeString(this.highPrice);
    out.writeString(this.lowPrice);
    out.writeString(this.volume);
    out.writeString(this.quoteVolume);
    // Each nullable Long is written as an int flag, 0 for null or 1 followed by the value, so
    // createFromParcel can restore null instead of turning it into 0.
    Long l = this.openTime;
    if (l == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeLong(l);
    }
    Long l1 = this.closeTime;
    if (l1 == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeLong(l1);
    }
    Long l2 = this.firstId;
    if (l2 == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeLong(l2);
    }
    Long l3 = this.lastId;
    if (l3 == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeLong(l3);
    }
    Long l4 = this.count;
    if (l4 == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeLong(l4);
    }
  }

  public final String getHighPrice() {
    return this.highPrice;
  }

  public final String getLastPrice() {
    return this.lastPrice;
  }

  public final String getLowPrice() {
    return this.lowPrice;
  }

  @Override  // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  public final String getPriceChange() {
    return this.priceChange;
  }

  /**
   * Compares all sixteen fields with Intrinsics.areEqual, which treats two nulls as equal. Longs
   * compare by value, so two separately boxed equal times still match.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof InstrumentBinance)) {
      return false;
    }
    InstrumentBinance binance = (InstrumentBinance) other;
    if (!Intrinsics.areEqual(this.symbol, binance.symbol)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.priceChange, binance.priceChange)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.priceChangePercent, binance.priceChangePercent)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.weightedAvgPrice, binance.weightedAvgPrice)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.lastPrice, binance.lastPrice)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.lastQty, binance.lastQty)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.openPrice, binance.openPrice)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.highPrice, binance.highPrice)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.lowPrice, binance.lowPrice)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.volume, binance.volume)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.quoteVolume, binance.quoteVolume)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.openTime, binance.openTime)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.closeTime, binance.closeTime)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.firstId, binance.firstId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.lastId, binance.lastId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.count, binance.count)) {
      return false;
    }
    return true;
  }

  public final String getPriceChangePercent() {
    return this.priceChangePercent;
  }

  public final String getSymbol() {
    return this.symbol;
  }

  /**
   * Folds fields in the same order equals checks them, as 31 * running value + field hash, with
   * each null counted as 0. If all sixteen fields are null, the result is 0.
   */
  public int hashCode() {
    String str = this.symbol;
    int hashCode = 0;
    int hashCode2 = (str != null ? str.hashCode() : 0) * 31;
    String str2 = this.priceChange;
    int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
    String str3 = this.priceChangePercent;
    int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
    String str4 = this.weightedAvgPrice;
    int hashCode5 = (hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31;
    String str5 = this.lastPrice;
    int hashCode6 = (hashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31;
    String str6 = this.lastQty;
    int hashCode7 = (hashCode6 + (str6 != null ? str6.hashCode() : 0)) * 31;
    String str7 = this.openPrice;
    int hashCode8 = (hashCode7 + (str7 != null ? str7.hashCode() : 0)) * 31;
    String str8 = this.highPrice;
    int hashCode9 = (hashCode8 + (str8 != null ? str8.hashCode() : 0)) * 31;
    String str9 = this.lowPrice;
    int hashCode10 = (hashCode9 + (str9 != null ? str9.hashCode() : 0)) * 31;
    String str10 = this.volume;
    int hashCode11 = (hashCode10 + (str10 != null ? str10.hashCode() : 0)) * 31;
    String str11 = this.quoteVolume;
    int hashCode12 = (hashCode11 + (str11 != null ? str11.hashCode() : 0)) * 31;
    Long l = this.openTime;
    int hashCode13 = (hashCode12 + (l != null ? l.hashCode() : 0)) * 31;
    Long l2 = this.closeTime;
    int hashCode14 = (hashCode13 + (l2 != null ? l2.hashCode() : 0)) * 31;
    Long l3 = this.firstId;
    int hashCode15 = (hashCode14 + (l3 != null ? l3.hashCode() : 0)) * 31;
    Long l4 = this.lastId;
    int hashCode16 = (hashCode15 + (l4 != null ? l4.hashCode() : 0)) * 31;
    Long l5 = this.count;
    if (l5 != null) {
      hashCode = l5.hashCode();
    }
    return hashCode16 + hashCode;
  }

  public final String getVolume() {
    return this.volume;
  }
}
