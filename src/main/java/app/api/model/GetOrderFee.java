/*
 * Request for an order fee quote, serialized to JSON by the Gson names and to an Android Parcel.
 * Integer constants give the codes for the orderType field, and string constants give the values
 * for makerTaker. writeToParcel and GetOrderFeeCreator.createFromParcel share one field order,
 * which is also the primary constructor's parameter order, so the creator can feed its reads
 * straight into that constructor.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class GetOrderFee
  implements Parcelable
{
  /**
   * Codes for orderType: market is 1, limit is 2, stop is 3.
   */
  public static final int ORDER_TYPE_LIMIT = 2;
  public static final int ORDER_TYPE_MARKET = 1;
  public static final int ORDER_TYPE_STOP = 3;
  /**
   * Values for the makerTaker field.
   */
  public static final String SIDE_MAKER = "Maker";
  public static final String SIDE_TAKER = "Taker";
  /**
   * Empty holder; the constants live on the outer class.
   */
  public static final Companion Companion = new Companion();
  public static final Parcelable.Creator<GetOrderFee> CREATOR = new GetOrderFeeCreator();
  @SerializedName("OMSId")
  private int oMSId;
  @SerializedName("AccountId")
  private int accountId;
  @SerializedName("InstrumentId")
  private int instrumentId;
  @SerializedName("ProductId")
  private int productId;
  @SerializedName("Amount")
  private String amount;
  @SerializedName("Quantity")
  private String Quantity;
  @SerializedName("Price")
  private String Price;
  @SerializedName("OrderType")
  private int orderType;
  @SerializedName("MakerTaker")
  private String makerTaker;
  @SerializedName("Side")
  private int side;

  public GetOrderFee(int oMSId, int accountId, int instrumentId, int productId, String amount, String quantity, String price, int orderType, String makerTaker, int side)
  {
    this.oMSId = oMSId;
    this.accountId = accountId;
    this.instrumentId = instrumentId;
    this.productId = productId;
    this.amount = amount;
    this.Quantity = quantity;
    this.Price = price;
    this.orderType = orderType;
    this.makerTaker = makerTaker;
    this.side = side;
  }

  // Uses the default OMS id of 1
  public GetOrderFee(int accountId, int instrumentId, int orderType, int productId, String amount, int side, String price, String quantity, String makerTaker)
  {
    // This constructor takes its parameters in a different order from the primary one. Example:
    // GetOrderFee(10, 20, ORDER_TYPE_LIMIT, 3, "5", 0, "1.5", "2", SIDE_MAKER) sets accountId 10,
    // instrumentId 20, productId 3, amount "5", Quantity "2", Price "1.5", orderType 2, makerTaker
    // "Maker" and side 0.
    this(1, accountId, instrumentId, productId, amount, quantity, price, orderType, makerTaker, side);
  }
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof GetOrderFee)) {
      return false;
    }
    GetOrderFee other = (GetOrderFee)paramObject;
    if (this.oMSId != other.oMSId) {
      return false;
    }
    if (this.accountId != other.accountId) {
      return false;
    }
    if (this.instrumentId != other.instrumentId) {
      return false;
    }
    if (this.productId != other.productId) {
      return false;
    }
    if (!Intrinsics.areEqual(this.amount, other.amount)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.Quantity, other.Quantity)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.Price, other.Price)) {
      return false;
    }
    if (this.orderType != other.orderType) {
      return false;
    }
    if (!Intrinsics.areEqual(this.makerTaker, other.makerTaker)) {
      return false;
    }
    if (this.side != other.side) {
      return false;
    }
    return true;
  }
  
  public final int hashCode()
  {
    // Folds all ten fields in declaration order with multiplier 31. It calls hashCode on amount,
    // Quantity, Price and makerTaker without null checks, so those four must be set before
    // hashing.
    return ((((((((this.oMSId * 31 + this.accountId) * 31 + this.instrumentId) * 31 + this.productId) * 31 + this.amount.hashCode()) * 31 + this.Quantity.hashCode()) * 31 + this.Price.hashCode()) * 31 + this.orderType) * 31 + this.makerTaker.hashCode()) * 31 + this.side;
  }
  
  public final String toString()
  {
    return "GetOrderFee(oMSId=" + this.oMSId + ", accountId=" + this.accountId + ", instrumentId=" + this.instrumentId + ", productId=" + this.productId + ", amount=" + this.amount + ", Quantity=" + this.Quantity + ", Price=" + this.Price + ", orderType=" + this.orderType + ", makerTaker=" + this.makerTaker + ", side=" + this.side + ')';
  }

  public final int describeContents()
  {
    return 0;
  }

  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Fields are written in constructor parameter order. Parcel.writeString accepts null, and the
    // int fields need no presence flags because they cannot be null.
    paramParcel.writeInt(this.oMSId);
    paramParcel.writeInt(this.accountId);
    paramParcel.writeInt(this.instrumentId);
    paramParcel.writeInt(this.productId);
    paramParcel.writeString(this.amount);
    paramParcel.writeString(this.Quantity);
    paramParcel.writeString(this.Price);
    paramParcel.writeInt(this.orderType);
    paramParcel.writeString(this.makerTaker);
    paramParcel.writeInt(this.side);
  }

  public static final class Companion {}
  
  public static final class GetOrderFeeCreator
    implements Parcelable.Creator
  {
    public final Object createFromParcel(Parcel paramParcel)
    {
      // Arguments are evaluated left to right, so the ten reads line up with writeToParcel: four
      // ints, three strings, orderType, makerTaker, then side.
      return new GetOrderFee(paramParcel.readInt(), paramParcel.readInt(), paramParcel.readInt(), paramParcel.readInt(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readInt(), paramParcel.readString(), paramParcel.readInt());
    }
    
    public final Object[] newArray(int paramInt)
    {
      // Returns a typed array of nulls, cast to fit the raw Creator interface.
      return (Object[])new GetOrderFee[paramInt];
    }
  }
}
