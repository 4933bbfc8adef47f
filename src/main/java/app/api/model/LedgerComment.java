/*
 * Carries the parts of a ledger entry comment (action, transfer amount, product, type, transaction
 * id, and the from and to account strings) with Gson JSON names, and moves it through an Android
 * Parcel. writeToParcel stores each field with writeValue, which tags the type and allows null,
 * and the Parcel constructor reads the seven values back in the same order. LedgerCommentCreator
 * delegates to that constructor, and equals, hashCode and toString cover all seven fields.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class LedgerComment implements android.os.Parcelable
{
  /**
   * Android finds this public static CREATOR field when unparcelling; its declared type is the
   * concrete creator class.
   */
  public static final LedgerCommentCreator CREATOR = new LedgerCommentCreator();
  @SerializedName("action")
  private String action;
  @SerializedName("transferAmount")
  private Double transferAmount;
  @SerializedName("productId")
  private Integer productId;
  @SerializedName("type")
  private String type;
  @SerializedName("transactionId")
  private String transactionId;
  @SerializedName("fromAccount")
  private String fromAccount;
  @SerializedName("toAccount")
  private String toAccount;

  public LedgerComment(Parcel paramParcel)
  {
    // values of an unexpected type are read as null
    Object value = paramParcel.readValue(String.class.getClassLoader());
    // Reads must keep writeToParcel's order: action, transferAmount, productId, type,
    // transactionId, fromAccount, toAccount. The parcel holds no field names, so swapping a pair
    // would shift each later value into the wrong slot, where the instanceof checks would turn it
    // into null.
    String action = (value instanceof String) ? (String)value : null;
    // A Double written by writeValue comes back as a Double, so 2.5 stays 2.5, and a written null
    // comes back as null.
    value = paramParcel.readValue(double.class.getClassLoader());
    Double transferAmount = (value instanceof Double) ? (Double)value : null;
    value = paramParcel.readValue(Integer.TYPE.getClassLoader());
    Integer productId = (value instanceof Integer) ? (Integer)value : null;
    value = paramParcel.readValue(String.class.getClassLoader());
    String type = (value instanceof String) ? (String)value : null;
    value = paramParcel.readValue(String.class.getClassLoader());
    String transactionId = (value instanceof String) ? (String)value : null;
    value = paramParcel.readValue(String.class.getClassLoader());
    String fromAccount = (value instanceof String) ? (String)value : null;
    value = paramParcel.readValue(String.class.getClassLoader());
    String toAccount = (value instanceof String) ? (String)value : null;
    this.action = action;
    this.transferAmount = transferAmount;
    this.productId = productId;
    this.type = type;
    this.transactionId = transactionId;
    this.fromAccount = fromAccount;
    this.toAccount = toAccount;
  }
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof LedgerComment)) {
      return false;
    }
    LedgerComment other = (LedgerComment)paramObject;
    if (!Intrinsics.areEqual(this.action, other.action)) {
      return false;
    }
    // The comparison goes through Double.equals, so NaN equals NaN but 0.0 and -0.0 differ.
    if (!Intrinsics.areEqual(this.transferAmount, other.transferAmount)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.productId, other.productId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.type, other.type)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.transactionId, other.transactionId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.fromAccount, other.fromAccount)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.toAccount, other.toAccount)) {
      return false;
    }
    return true;
  }
  
  public final String getFromAccount()
  {
    return this.fromAccount;
  }
  
  public final String getToAccount()
  {
    return this.toAccount;
  }
  
  public final int hashCode()
  {
    String action = this.action;
    // Each null field adds 0 before the next multiply by 31, so an instance whose seven fields are
    // all null hashes to 0.
    int i1 = (action == null ? 0 : action.hashCode()) * 31;
    Double transferAmount = this.transferAmount;
    int i2 = (i1 + (transferAmount == null ? 0 : transferAmount.hashCode())) * 31;
    Integer productId = this.productId;
    int i3 = (i2 + (productId == null ? 0 : productId.hashCode())) * 31;
    String type = this.type;
    int i4 = (i3 + (type == null ? 0 : type.hashCode())) * 31;
    String transactionId = this.transactionId;
    int i5 = (i4 + (transactionId == null ? 0 : transactionId.hashCode())) * 31;
    String fromAccount = this.fromAccount;
    int i6 = (i5 + (fromAccount == null ? 0 : fromAccount.hashCode())) * 31;
    String toAccount = this.toAccount;
    return i6 + (toAccount != null ? toAccount.hashCode() : 0);
  }
  
  public final String toString()
  {
    return "LedgerComment(action=" + this.action + ", transferAmount=" + this.transferAmount + ", productId=" + this.productId + ", type=" + this.type + ", transactionId=" + this.transactionId + ", fromAccount=" + this.fromAccount + ", toAccount=" + this.toAccount + ')';
  }
  
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // writeValue records a type tag with each value, which is what lets the Parcel constructor
    // detect nulls and mismatched types.
    paramParcel.writeValue(this.action);
    paramParcel.writeValue(this.transferAmount);
    paramParcel.writeValue(this.productId);
    paramParcel.writeValue(this.type);
    paramParcel.writeValue(this.transactionId);
    paramParcel.writeValue(this.fromAccount);
    paramParcel.writeValue(this.toAccount);
  }

  public final int describeContents()
  {
    return 0;
  }
  
  public static final class LedgerCommentCreator
    implements Parcelable.Creator
  {
    public final Object createFromParcel(Parcel paramParcel)
    {
      // All decoding happens in the Parcel constructor.
      return new LedgerComment(paramParcel);
    }
    
    public final Object[] newArray(int paramInt)
    {
      // Returns a typed array of nulls, cast to fit the raw Creator interface.
      return (Object[])new LedgerComment[paramInt];
    }
  }
}
