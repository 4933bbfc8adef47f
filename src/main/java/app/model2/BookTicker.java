package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import ri.b_2;

import fu.k_2;

/**
 * Best bid and best ask for one symbol, with prices kept as strings. Any field may be null.
 */
public final class BookTicker implements Parcelable {

  public static final Creator<BookTicker> CREATOR = new BookTickerCreator();

  @b_2(alternate = {"symbol"}, value = "s")
  private String symbol;

  @b_2(alternate = {"bidPrice"}, value = "b")
  private String bestBidPrice;

  @b_2(alternate = {"askPrice"}, value = "a")
  private String bestAskPrice;

  public static final class BookTickerCreator implements Creator<BookTicker> {

    @Override  // android.os.Parcelable.Creator
    public BookTicker createFromParcel(Parcel in) {
      k_2.g(in, "parcel");
      // The read order (symbol, bid, ask) must match writeToParcel.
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
    if (this == other) {
      return true;
    }
    if (!(other instanceof BookTicker)) {
      return false;
    }
    BookTicker than = (BookTicker) other;
    if (!k_2.b(this.symbol, than.symbol)) {
      return false;
    }
    if (!k_2.b(this.bestBidPrice, than.bestBidPrice)) {
      return false;
    }
    if (!k_2.b(this.bestAskPrice, than.bestAskPrice)) {
      return false;
    }
    return true;
  }

  @Override  // java.lang.Object
  public int hashCode() {
    String str = this.symbol;
    int hashCode = 0;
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
    k_2.g(out, "out");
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
