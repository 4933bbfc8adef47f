/*
 * Holds one record of 21 fields that Gson decodes from the JSON keys in its annotations, and makes
 * it Parcelable so it can be passed between Android components. The id-like values and result are
 * primitives, the text values are Strings, and the two timestamps are Dates. writeToParcel writes
 * all 21 fields in declaration order, using a different Parcel call per type.
 * InvoiceResponseCreator reads them back by position in exactly that order, so the two must always
 * change together. equals and hashCode cover every field, and a no-argument constructor supplies
 * zero, false and null defaults.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.UiHelpers;

public final class InvoiceResponse implements Parcelable {
    /**
     * Gson maps each field from the snake_case key in its annotation, so the JSON key
     * ap_merchant_id feeds the field merchantId. Renaming a Java field is harmless, but changing
     * an annotation changes which key is read.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("side")
    private String side;
    @SerializedName("ap_merchant_id")
    private int merchantId;
    @SerializedName("ap_user_id")
    private int userId;
    @SerializedName("ap_account_id")
    private int accountId;
    @SerializedName("product_id")
    private int productId;
    @SerializedName("instrument_id")
    private int instrumentId;
    /**
     * Goes into the Parcel as an int, 1 for true and 0 for false, because the writer uses
     * writeInt.
     */
    @SerializedName("result")
    private boolean result;
    /**
     * Kept as the JSON text, so this class does no parsing or rounding of these values.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("baht")
    private String baht;
    @SerializedName("blocktrade_amount")
    private String blocktradeAmount;
    @SerializedName("blocktrade_price")
    private String blocktradePrice;
    @SerializedName("status")
    private String status;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("username")
    private String username;
    @SerializedName("address")
    private String address;
    @SerializedName("destination_tag")
    private String destinationTag;
    @SerializedName("remark")
    private String remark;
    /**
     * Unlike the other fields, both Dates are written with writeSerializable and come back through
     * readSerializable with a cast.
     */
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updated_at;
    public static final Creator<InvoiceResponse> CREATOR = new InvoiceResponseCreator();

    /**
     * Takes all 21 values in declaration order, and the Creator relies on this parameter order
     * when it passes values straight from the Parcel.
     */
    public InvoiceResponse(int id, String transactionId, String side, int merchantId, int userId, int accountId, int productId, int instrumentId, boolean result, String amount, String baht, String blocktradeAmount, String blocktradePrice, String status, String displayName, String username, String address, String destinationTag, String remark, Date createdAt, Date updated_at) {
        this.id = id;
        this.transactionId = transactionId;
        this.side = side;
        this.merchantId = merchantId;
        this.userId = userId;
        this.accountId = accountId;
        this.productId = productId;
        this.instrumentId = instrumentId;
        this.result = result;
        this.amount = amount;
        this.baht = baht;
        this.blocktradeAmount = blocktradeAmount;
        this.blocktradePrice = blocktradePrice;
        this.status = status;
        this.displayName = displayName;
        this.username = username;
        this.address = address;
        this.destinationTag = destinationTag;
        this.remark = remark;
        this.createdAt = createdAt;
        this.updated_at = updated_at;
    }

    /**
     * Produces InvoiceResponse(id=..., ..., updated_at=...) with every field in declaration order.
     */
    public String toString() {
        return UiHelpers.newBuilderWith("InvoiceResponse(id=")
                .append(id)
                .append(", transactionId=")
                .append(transactionId)
                .append(", side=")
                .append(side)
                .append(", merchantId=")
                .append(merchantId)
                .append(", userId=")
                .append(userId)
                .append(", accountId=")
                .append(accountId)
                .append(", productId=")
                .append(productId)
                .append(", instrumentId=")
                .append(instrumentId)
                .append(", result=")
                .append(result)
                .append(", amount=")
                .append(amount)
                .append(", baht=")
                .append(baht)
                .append(", blocktradeAmount=")
                .append(blocktradeAmount)
                .append(", blocktradePrice=")
                .append(blocktradePrice)
                .append(", status=")
                .append(status)
                .append(", displayName=")
                .append(displayName)
                .append(", username=")
                .append(username)
                .append(", address=")
                .append(address)
                .append(", destinationTag=")
                .append(destinationTag)
                .append(", remark=")
                .append(remark)
                .append(", createdAt=")
                .append(createdAt)
                .append(", updated_at=")
                .append(updated_at)
                .append(')')
                .toString();
    }

    public final int getAccountId() {
        return this.accountId;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getAmount() {
        return this.amount;
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Primitive fields are compared with != and object fields with Intrinsics.areEqual, which
     * counts two nulls as equal. The first mismatch returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // The class is final, so the instanceof test is enough to keep equals symmetric.
            if (other instanceof InvoiceResponse) {
                InvoiceResponse that = (InvoiceResponse) other;
                if (this.id != that.id) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.transactionId, that.transactionId)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.side, that.side)) {
                    return false;
                }

                if (this.merchantId != that.merchantId) {
                    return false;
                }

                if (this.userId != that.userId) {
                    return false;
                }

                if (this.accountId != that.accountId) {
                    return false;
                }

                if (this.productId != that.productId) {
                    return false;
                }

                if (this.instrumentId != that.instrumentId) {
                    return false;
                }

                if (this.result != that.result) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.amount, that.amount)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.baht, that.baht)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.blocktradeAmount, that.blocktradeAmount)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.blocktradePrice, that.blocktradePrice)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.status, that.status)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.displayName, that.displayName)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.username, that.username)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.address, that.address)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.destinationTag, that.destinationTag)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.remark, that.remark)) {
                    return false;
                }

                // Date.equals compares the millisecond values, so two Dates for the same instant
                // are equal.
                if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.updated_at, that.updated_at)) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final int getMerchantId() {
        return this.merchantId;
    }

    /**
     * Folds the fields in declaration order as hash = (hash + fieldHash) * 31, with no final
     * multiply after updated_at. Ints add themselves, result adds 1 or 0, and a null object adds
     * 0. The products overflow and wrap under int arithmetic, which keeps the value deterministic.
     * A default instance, with all zeros, false and nulls, hashes to 0.
     */
    public int hashCode() {
        int hash = this.id * 31;
        String text = this.transactionId;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.side;
        // Folds side and the five int ids in one expression; each term is added and then
        // multiplied by 31, as the single-field lines do, so the result matches a field-by-field
        // fold.
        hash = ((((((hash + (text == null ? 0 : text.hashCode())) * 31 + this.merchantId) * 31 + this.userId) * 31 + this.accountId) * 31 + this.productId) * 31 + this.instrumentId) * 31;
        // true adds 1 and false adds 0.
        hash = (hash + (this.result ? 1 : 0)) * 31;
        text = this.amount;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.baht;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.blocktradeAmount;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.blocktradePrice;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.status;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.displayName;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.username;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.address;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.destinationTag;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.remark;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        Date date = this.createdAt;
        hash = (hash + (date == null ? 0 : date.hashCode())) * 31;
        date = this.updated_at;
        return hash + (date == null ? 0 : date.hashCode());
    }

    public final int getProductId() {
        return this.productId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Each write must line up with one read in InvoiceResponseCreator: ints use writeInt, Strings
     * use writeString, which also carries null, and Dates use writeSerializable. Adding a field
     * means inserting its write and its read at the same position.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        out.writeString(this.transactionId);
        out.writeString(this.side);
        out.writeInt(this.merchantId);
        out.writeInt(this.userId);
        out.writeInt(this.accountId);
        out.writeInt(this.productId);
        out.writeInt(this.instrumentId);
        // The Creator turns any nonzero int back into true.
        out.writeInt(this.result ? 1 : 0);
        out.writeString(this.amount);
        out.writeString(this.baht);
        out.writeString(this.blocktradeAmount);
        out.writeString(this.blocktradePrice);
        out.writeString(this.status);
        out.writeString(this.displayName);
        out.writeString(this.username);
        out.writeString(this.address);
        out.writeString(this.destinationTag);
        out.writeString(this.remark);
        // writeSerializable accepts null, and readSerializable then returns null, so a missing
        // timestamp round-trips without a presence flag.
        out.writeSerializable(this.createdAt);
        out.writeSerializable(this.updated_at);
    }

    /**
     * Fills every field with 0, false or null. Gson calls a no-argument constructor when one
     * exists, so keys missing from the JSON keep these defaults.
     */
    public InvoiceResponse() {
        this(0, null, null, 0, 0, 0, 0, 0, false, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Android finds this Creator through the static CREATOR field to rebuild InvoiceResponse
     * objects.
     */
    public static final class InvoiceResponseCreator implements Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the reads happen in the same order as the
            // writes in writeToParcel. The two casts rely on the stream holding Dates at those
            // positions, and anything else there throws ClassCastException.
            return new InvoiceResponse(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable());
        }

        /**
         * Gives typed arrays to Parcel helpers that read arrays or lists of this class.
         */
        public Object[] newArray(int size) {
            return new InvoiceResponse[size];
        }
    }
}
