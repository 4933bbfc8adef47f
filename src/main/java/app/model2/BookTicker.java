/*
 * Holds one symbol's best bid and best ask prices as strings, filled by Gson from either short
 * keys ("s", "b", "a") or long keys, and passed between Android components as a Parcelable.
 * writeToParcel and the CREATOR's createFromParcel move the three strings in one shared fixed
 * order. equals and hashCode compare all three fields, with nulls allowed.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BookTicker implements Parcelable {

  public static final Creator<BookTicker> CREATOR = new BookTickerCreator();

  /**
   * Gson reads this from "s" or "symbol" and writes it back as "s"; the two price fields below
   * follow the same short/long key scheme.
   */
  @SerializedName(alternate = {"symbol"}, value = "s")
  private String symbol;

  @SerializedName(alternate = {"bidPrice"}, value = "b")
  private String bestBidPrice;

  @SerializedName(alternate = {"askPrice"}, value = "a")
  private String bestAskPrice;

  public static final class BookTickerCreator implements Creator<BookTicker> {

    @Override  // android.os.Parcelable.Creator
    public BookTicker createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");
      // The three reads must stay in the order writeToParcel writes them (symbol, bid, ask);
      // Parcel carries no field names, so swapping reads would silently mix fields up.
      return new BookTicker(in.readString(), in.readString(), in.readString());
    }

    @Override  // android.os.Parcelable.Creator
    public BookTicker[] newArray(int size) {
      return new BookTicker[size];
    }
  }

  public BookTicker(String symbol, String bestBidPrice, String bestAskPrice) {
    this.symbol = symbol;
    this.bestBidPrice = bestBidPrice;
    this.bestAskPrice = bestAskPrice;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("BookTicker(symbol=");
    sb.append(this.symbol);
    sb.append(", bestBidPrice=");
    sb.append(this.bestBidPrice);
    sb.append(", bestAskPrice=");
    sb.append(this.bestAskPrice);
    sb.append(')');
    return sb.toString();
  }

  @Override  // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override  // java.lang.Object
  public boolean equals(Object other) {
    // Fields are compared with Intrinsics.areEqual, which counts two nulls as equal and otherwise
    // uses String.equals.
    if (this == other) {
      return true;
    }
    if (!(other instanceof BookTicker)) {
      return false;
    }
    BookTicker than = (BookTicker) other;
    if (!Intrinsics.areEqual(this.symbol, than.symbol)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.bestBidPrice, than.bestBidPrice)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.bestAskPrice, than.bestAskPrice)) {
      return false;
    }
    return true;
  }

  @Override  // java.lang.Object
  public int hashCode() {
    String str = this.symbol;
    int hashCode = 0;
    // Each field folds in as 31 * running value + its hash, with null counted as 0, so three null
    // fields give 0 and objects equal under equals always share a hash.
    int hashCode2 = (str != null ? str.hashCode() : 0) * 31;
    String str2 = this.bestBidPrice;
    int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
    String str3 = this.bestAskPrice;
    if (str3 != null) {
      hashCode = str3.hashCode();
    }
    return hashCode3 + hashCode;
  }

  @Override  // android.os.Parcelable
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.symbol);
    out.writeString(this.bestBidPrice);
    out.writeString(this.bestAskPrice);
  }

  public final String getBestAskPrice() {
    return this.bestAskPrice;
  }

  public final String getBestBidPrice() {
    return this.bestBidPrice;
  }

  public final String getSymbol() {
    return this.symbol;
  }
}
