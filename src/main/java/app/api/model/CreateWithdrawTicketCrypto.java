/*
 * Carries the request fields for creating a crypto withdrawal ticket, with JSON keys set by the
 * Gson annotations and an Android Parcel form for passing it between components. The two nullable
 * Integer fields, oMSId and accountProviderId, are written to the parcel behind a presence flag,
 * and the rest are written directly. writeToParcel and
 * CreateWithdrawTicketCryptoCreator.createFromParcel must keep the same field order, because the
 * parcel carries no names. equals, hashCode and toString cover all seven fields.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class CreateWithdrawTicketCrypto implements android.os.Parcelable
{
  /**
   * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<CreateWithdrawTicketCrypto> CREATOR = new CreateWithdrawTicketCryptoCreator();
  @SerializedName("OMSId")
  private Integer oMSId;
  @SerializedName("AccountId")
  private int accountId;
  @SerializedName("ProductId")
  private int productId;
  @SerializedName("Amount")
  private String amount;
  @SerializedName("TemplateForm")
  private String templateForm;
  @SerializedName("TemplateType")
  private String templateType;
  @SerializedName("AccountProviderId")
  private Integer accountProviderId;

  public CreateWithdrawTicketCrypto(Integer oMSId, int accountId, int productId, String amount, String templateForm, String templateType, Integer accountProviderId)
  {
    this.oMSId = oMSId;
    this.accountId = accountId;
    this.productId = productId;
    this.amount = amount;
    this.templateForm = templateForm;
    this.templateType = templateType;
    this.accountProviderId = accountProviderId;
  }

  // Uses the default OMS id of 1
  public CreateWithdrawTicketCrypto(int accountId, int productId, String amount, String templateForm, String templateType, Integer accountProviderId)
  {
    this(Integer.valueOf(1), accountId, productId, amount, templateForm, templateType, accountProviderId);
  }
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof CreateWithdrawTicketCrypto)) {
      return false;
    }
    CreateWithdrawTicketCrypto other = (CreateWithdrawTicketCrypto)paramObject;
    // Intrinsics.areEqual is a null-safe equals, so two null oMSId values count as equal here.
    if (!Intrinsics.areEqual(this.oMSId, other.oMSId)) {
      return false;
    }
    if (this.accountId != other.accountId) {
      return false;
    }
    if (this.productId != other.productId) {
      return false;
    }
    if (!Intrinsics.areEqual(this.amount, other.amount)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.templateForm, other.templateForm)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.templateType, other.templateType)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.accountProviderId, other.accountProviderId)) {
      return false;
    }
    return true;
  }
  
  public final int hashCode()
  {
    Integer oMSId = this.oMSId;
    // Fields are folded in declaration order with the usual 31 multiplier. A null Integer or a
    // null templateType contributes 0, but amount and templateForm are dereferenced directly, so
    // hashCode expects them to be non-null.
    int i = (((oMSId == null ? 0 : oMSId.hashCode()) * 31 + this.accountId) * 31 + this.productId) * 31;
    int h = (this.amount.hashCode() + i) * 31;
    int h1 = (this.templateForm.hashCode() + h) * 31;
    String templateType = this.templateType;
    int i1 = (h1 + (templateType == null ? 0 : templateType.hashCode())) * 31;
    Integer accountProviderId = this.accountProviderId;
    return i1 + (accountProviderId != null ? accountProviderId.hashCode() : 0);
  }
  
  public final String toString()
  {
    return "CreateWithdrawTicketCrypto(oMSId=" + this.oMSId + ", accountId=" + this.accountId + ", productId=" + this.productId + ", amount=" + this.amount + ", templateForm=" + this.templateForm + ", templateType=" + this.templateType + ", accountProviderId=" + this.accountProviderId + ')';
  }

  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    Integer oMSId = this.oMSId;
    // Example: a null oMSId writes a single int 0, while an oMSId of 5 writes 1 and then 5.
    if (oMSId == null) {
      paramParcel.writeInt(0);
    } else {
      // presence flag followed by the value
      paramParcel.writeInt(1);
      paramParcel.writeInt(oMSId.intValue());
    }
    paramParcel.writeInt(this.accountId);
    paramParcel.writeInt(this.productId);
    paramParcel.writeString(this.amount);
    paramParcel.writeString(this.templateForm);
    paramParcel.writeString(this.templateType);
    Integer accountProviderId = this.accountProviderId;
    if (accountProviderId == null) {
      paramParcel.writeInt(0);
    } else {
      paramParcel.writeInt(1);
      paramParcel.writeInt(accountProviderId.intValue());
    }
  }

  public final int describeContents()
  {
    return 0;
  }
  
  public static final class CreateWithdrawTicketCryptoCreator
    implements Parcelable.Creator
  {
    public final Object createFromParcel(Parcel paramParcel)
    {
      // Java evaluates arguments left to right, so each flag is read before its value. The reads
      // follow writeToParcel's order: flag, oMSId, accountId, productId, amount, templateForm,
      // templateType, flag, accountProviderId. A flag of 0 yields null and skips that value read.
      return new CreateWithdrawTicketCrypto(paramParcel.readInt() == 0 ? null : Integer.valueOf(paramParcel.readInt()), paramParcel.readInt(), paramParcel.readInt(), paramParcel.readString(), paramParcel.readString(), paramParcel.readString(), paramParcel.readInt() == 0 ? null : Integer.valueOf(paramParcel.readInt()));
    }
    
    public final Object[] newArray(int paramInt)
    {
      // The cast to Object[] satisfies the raw Creator interface; the array itself is typed
      // CreateWithdrawTicketCrypto[] with every slot null.
      return (Object[])new CreateWithdrawTicketCrypto[paramInt];
    }
  }
}
