/*
 * Holds two lists of string rows, bids and asks, that Gson reads from "b"/"bids" and "a"/"asks",
 * and sends them between Android components as a Parcelable. Each side is parceled as a row count
 * followed by each row as a string list, bids before asks. createFromParcel reads them back in
 * that same order.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OrderBookFutures implements Parcelable {

  public static final Creator<OrderBookFutures> CREATOR = new OrderBookFuturesCreator();

  /**
   * Each inner list is one row of strings exactly as the JSON gives it; this class does not check
   * row length or parse numbers.
   */
  @SerializedName(alternate = {"bids"}, value = "b")
  private List<? extends List<String>> bids;

  @SerializedName(alternate = {"asks"}, value = "a")
  private List<? extends List<String>> asks;

  public static final class OrderBookFuturesCreator implements Creator<OrderBookFutures> {

    @Override  // android.os.Parcelable.Creator
    public OrderBookFutures createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");

      int n = in.readInt();
      List arrayList = new ArrayList(n);
      int n2 = 0;
      while (n2 != n) {
        // Reads one row written by writeStringList; after exactly n rows, the next int in the
        // Parcel is the ask count.
        arrayList.add(in.createStringArrayList());
        ++n2;
      }

      int n3 = in.readInt();
      List arrayList2 = new ArrayList(n3);
      int n4 = 0;
      while (n4 != n3) {
        arrayList2.add(in.createStringArrayList());
        ++n4;
      }

      return new OrderBookFutures(arrayList, arrayList2);
    }

    @Override  // android.os.Parcelable.Creator
    public OrderBookFutures[] newArray(int size) {
      return new OrderBookFutures[size];
    }
  }

  public OrderBookFutures(List<? extends List<String>> bids, List<? extends List<String>> asks) {
    this.bids = bids;
    this.asks = asks;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("OrderBookFutures(bids=");
    sb.append(this.bids);
    sb.append(", asks=");
    sb.append(this.asks);
    sb.append(')');
    return sb.toString();
  }

  /**
   * An unchecked cast that drops the wildcard; callers get the stored list itself, not a copy.
   */
  public final List<List<String>> getAsks() {
    return (List<List<String>>) (List) this.asks;
  }

  public final List<List<String>> getBids() {
    return (List<List<String>>) (List) this.bids;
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
    if (!(other instanceof OrderBookFutures)) {
      return false;
    }
    OrderBookFutures than = (OrderBookFutures) other;
    if (!Intrinsics.areEqual(this.bids, than.bids)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.asks, than.asks)) {
      return false;
    }
    return true;
  }

  @Override  // java.lang.Object
  public int hashCode() {
    // Computed as asks hash + 31 * bids hash; both lists must be non-null here and in
    // writeToParcel.
    return this.asks.hashCode() + this.bids.hashCode() * 31;
  }

  @Override  // android.os.Parcelable
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    List bidList = this.bids;
    // The size is written first so the reader knows how many rows to read before it switches to
    // asks.
    out.writeInt(bidList.size());
    for (Object bidItem : bidList) {
      List bid = (List) bidItem;
      out.writeStringList(bid);
    }

    List askList = this.asks;
    out.writeInt(askList.size());
    for (Object askItem : askList) {
      List ask = (List) askItem;
      out.writeStringList(ask);
    }
  }
}
