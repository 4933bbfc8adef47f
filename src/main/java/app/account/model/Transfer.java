/*
 * Represents one transfer between two accounts, with Gson keys taken from the annotations: the
 * sender and receiver ids and names, a product id, a BigDecimal amount, notes, a reason, a state
 * and another id. Equality and hashing span all thirteen fields. writeToParcel and TransferCreator
 * form a matched pair that must list the fields in the same order, since the parcel holds no field
 * names. Each nullable Integer travels as a presence flag followed by its value, strings go
 * through writeString, and the amount goes through Java serialisation.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Parcelable transfer record. Only the four user-name and display-name fields have setters, so
 * only they can change after construction. senderDisplayName and receiverDisplayName lack the @SerializedName
 * annotation that the other fields carry.
 */
public final class Transfer implements Parcelable {
  public static final String SIDE_TYPE_BUY = "Buy";
  public static final String SIDE_TYPE_SELL = "Sell";
  /**
   * Android looks up this field by the name CREATOR to rebuild a Transfer from a Parcel, so it
   * must stay public, static and keep that name.
   */
  public static final Creator<Transfer> CREATOR = new TransferCreator();
  public static final Companion Companion = new Companion();
  @SerializedName("TransferId")
  private Integer transferId;
  @SerializedName("SenderAccountId")
  private Integer senderAccountId;
  @SerializedName("SenderUserName")
  private String senderUserName;
  private String senderDisplayName;
  @SerializedName("ReceiverAccountId")
  private Integer receiverAccountId;
  @SerializedName("ReceiverUserName")
  private String receiverUserName;
  private String receiverDisplayName;
  @SerializedName("ProductId")
  private Integer productId;
  @SerializedName("Amount")
  private BigDecimal amount;
  @SerializedName("Notes")
  private String notes;
  @SerializedName("OMSId")
  private Integer oMSId;
  @SerializedName("Reason")
  private String reason;
  @SerializedName("TransferState")
  private String transferState;

  /**
   * Stores each argument as given, without checks, so any of the thirteen fields may be null.
   */
  public Transfer(Integer transferId, Integer senderAccountId, String senderUserName, String senderDisplayName, Integer receiverAccountId, String receiverUserName, String receiverDisplayName, Integer productId, BigDecimal amount, String notes, Integer oMSId, String reason, String transferState) {
    this.transferId = transferId;
    this.senderAccountId = senderAccountId;
    this.senderUserName = senderUserName;
    this.senderDisplayName = senderDisplayName;
    this.receiverAccountId = receiverAccountId;
    this.receiverUserName = receiverUserName;
    this.receiverDisplayName = receiverDisplayName;
    this.productId = productId;
    this.amount = amount;
    this.notes = notes;
    this.oMSId = oMSId;
    this.reason = reason;
    this.transferState = transferState;
  }

  public final BigDecimal getAmount() {
    return this.amount;
  }

  public final Integer getProductId() {
    return this.productId;
  }

  public final String getReceiverDisplayName() {
    return this.receiverDisplayName;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final String getReceiverUserName() {
    return this.receiverUserName;
  }

  public final Integer getSenderAccountId() {
    return this.senderAccountId;
  }

  public final String getSenderDisplayName() {
    return this.senderDisplayName;
  }

  public final String getSenderUserName() {
    return this.senderUserName;
  }

  public final Integer getTransferId() {
    return this.transferId;
  }

  public final String getTransferState() {
    return this.transferState;
  }

  /**
   * Each of these setters changes a field that feeds equals and hashCode. A Transfer changed after
   * it is placed in a hash-based collection will no longer be found under its new hash.
   */
  public final void setReceiverDisplayName(String receiverDisplayName) {
    this.receiverDisplayName = receiverDisplayName;
  }

  public final void setReceiverUserName(String receiverUserName) {
    this.receiverUserName = receiverUserName;
  }

  public final void setSenderDisplayName(String senderDisplayName) {
    this.senderDisplayName = senderDisplayName;
  }

  public final void setSenderUserName(String senderUserName) {
    this.senderUserName = senderUserName;
  }

  public static final class TransferCreator implements Creator {
    /**
     * Reads values in the exact order writeToParcel writes them, which relies on Java evaluating
     * the thirteen arguments left to right. For each Integer, the flag decides whether a value int
     * follows, so the ints 0, 1, 42 give a null transferId and senderAccountId 42. The amount is
     * cast back from the deserialised object.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
      // Each nullable Integer is preceded by a flag; zero means null.
      return new Transfer(
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          (BigDecimal) parcel.readSerializable(),
          parcel.readString(),
          parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
          parcel.readString(),
          parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
      // Parcel uses this to build a typed array, with every slot null, when it unpacks a list of
      // Transfers.
      return new Transfer[i];
    }
  }

  /**
   * Sets every field to null. Two Transfers built this way are equal, and each hashes to 0.
   */
  public Transfer() {
    this((Integer) null, (Integer) null, (String) null, (String) null, (Integer) null, (String) null, (String) null, (Integer) null, (BigDecimal) null, (String) null, (Integer) null, (String) null, (String) null);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Transfer(");
    sb.append("transferId=" + this.transferId);
    sb.append(", senderAccountId=" + this.senderAccountId);
    sb.append(", senderUserName=" + this.senderUserName);
    sb.append(", senderDisplayName=" + this.senderDisplayName);
    sb.append(", receiverAccountId=" + this.receiverAccountId);
    sb.append(", receiverUserName=" + this.receiverUserName);
    sb.append(", receiverDisplayName=" + this.receiverDisplayName);
    sb.append(", productId=" + this.productId);
    sb.append(", amount=" + this.amount);
    sb.append(", notes=" + this.notes);
    sb.append(", oMSId=" + this.oMSId);
    sb.append(", reason=" + this.reason);
    sb.append(", transferState=" + this.transferState);
    sb.append(')');
    return sb.toString();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Transfer)) return false;
    Transfer transfer = (Transfer) other;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left value.
    // The first field that differs ends the comparison.
    if (!Intrinsics.areEqual(this.transferId, transfer.transferId)) return false;
    if (!Intrinsics.areEqual(this.senderAccountId, transfer.senderAccountId)) return false;
    if (!Intrinsics.areEqual(this.senderUserName, transfer.senderUserName)) return false;
    if (!Intrinsics.areEqual(this.senderDisplayName, transfer.senderDisplayName)) return false;
    if (!Intrinsics.areEqual(this.receiverAccountId, transfer.receiverAccountId)) return false;
    if (!Intrinsics.areEqual(this.receiverUserName, transfer.receiverUserName)) return false;
    if (!Intrinsics.areEqual(this.receiverDisplayName, transfer.receiverDisplayName)) return false;
    if (!Intrinsics.areEqual(this.productId, transfer.productId)) return false;
    // BigDecimal.equals also compares scale, so amounts 1.0 and 1.00 make two otherwise identical
    // Transfers unequal.
    if (!Intrinsics.areEqual(this.amount, transfer.amount)) return false;
    if (!Intrinsics.areEqual(this.notes, transfer.notes)) return false;
    if (!Intrinsics.areEqual(this.oMSId, transfer.oMSId)) return false;
    if (!Intrinsics.areEqual(this.reason, transfer.reason)) return false;
    if (!Intrinsics.areEqual(this.transferState, transfer.transferState)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // i holds the transferState term and stays 0 when that field is null.
    int i = 0;
    Integer transferId = this.transferId;
    // Each step adds a field's hash to the running value, using 0 for null, then multiplies by 31.
    // If transferId 3 is the only field set, the result is 3 * 31^12, which wraps on int overflow
    // as usual.
    int hashCode = (transferId != null ? transferId.hashCode() : 0) * 31;
    Integer senderAccountId = this.senderAccountId;
    int hashCode2 = (hashCode + (senderAccountId != null ? senderAccountId.hashCode() : 0)) * 31;
    String senderUserName = this.senderUserName;
    int hashCode3 = (hashCode2 + (senderUserName != null ? senderUserName.hashCode() : 0)) * 31;
    String senderDisplayName = this.senderDisplayName;
    int hashCode4 = (hashCode3 + (senderDisplayName != null ? senderDisplayName.hashCode() : 0)) * 31;
    Integer receiverAccountId = this.receiverAccountId;
    int hashCode5 = (hashCode4 + (receiverAccountId != null ? receiverAccountId.hashCode() : 0)) * 31;
    String receiverUserName = this.receiverUserName;
    int hashCode6 = (hashCode5 + (receiverUserName != null ? receiverUserName.hashCode() : 0)) * 31;
    String receiverDisplayName = this.receiverDisplayName;
    int hashCode7 = (hashCode6 + (receiverDisplayName != null ? receiverDisplayName.hashCode() : 0)) * 31;
    Integer productId = this.productId;
    int hashCode8 = (hashCode7 + (productId != null ? productId.hashCode() : 0)) * 31;
    BigDecimal amount = this.amount;
    int hashCode9 = (hashCode8 + (amount != null ? amount.hashCode() : 0)) * 31;
    String notes = this.notes;
    int hashCode10 = (hashCode9 + (notes != null ? notes.hashCode() : 0)) * 31;
    Integer oMSId = this.oMSId;
    int hashCode11 = (hashCode10 + (oMSId != null ? oMSId.hashCode() : 0)) * 31;
    String reason = this.reason;
    int hashCode12 = (hashCode11 + (reason != null ? reason.hashCode() : 0)) * 31;
    String transferState = this.transferState;
    if (transferState != null) {
      i = transferState.hashCode();
    }
    return hashCode12 + i;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // A null Integer is written as a single flag 0, and a present one as flag 1 followed by its
    // value. transferId 5 therefore writes 1, 5, and a null transferId writes 0.
    if (this.transferId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.transferId.intValue());
    }
    if (this.senderAccountId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.senderAccountId.intValue());
    }
    // writeString accepts null, and readString on the reading side returns it as null, so strings
    // need no flag.
    out.writeString(this.senderUserName);
    out.writeString(this.senderDisplayName);
    if (this.receiverAccountId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.receiverAccountId.intValue());
    }
    out.writeString(this.receiverUserName);
    out.writeString(this.receiverDisplayName);
    if (this.productId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.productId.intValue());
    }
    // Must stay at this position, between productId and notes, to match the readSerializable call
    // in TransferCreator.
    out.writeSerializable(this.amount);
    out.writeString(this.notes);
    if (this.oMSId == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(this.oMSId.intValue());
    }
    out.writeString(this.reason);
    out.writeString(this.transferState);
  }

  public static final class Companion {
  }
}
