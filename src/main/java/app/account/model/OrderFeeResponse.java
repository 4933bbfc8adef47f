/*
 * Carries the result of an order-fee request: the fee, product id, a success flag, an error code
 * with message and detail, and a sequence number. Gson fills the fields from the JSON keys named
 * in the annotations, and Parcelable lets the object be passed between Android components.
 * writeToParcel and ParcelCreator.createFromParcel must handle the fields in the same order, and
 * setSequence is the only way to change a field after construction.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class OrderFeeResponse implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR when rebuilding the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<OrderFeeResponse> CREATOR = new ParcelCreator();
    @SerializedName(value = "errorcode")
    private int errorCode;
    @SerializedName(value = "errormsg")
    private String errorMessage;
    @SerializedName(value = "detail")
    private String detail;
    @SerializedName(value = "OrderFee")
    private BigDecimal orderFee;
    @SerializedName(value = "ProductId")
    private int productId;
    @SerializedName(value = "result")
    private boolean result;
    @SerializedName(value = "sequence")
    private long sequence;

    public OrderFeeResponse(BigDecimal orderFee, int productId, boolean result, String errorMessage, int errorCode, String detail, long sequence) {
        this.orderFee = orderFee;
        this.productId = productId;
        this.result = result;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.detail = detail;
        this.sequence = sequence;
    }

    @Override
    public final String toString() {
        StringBuilder orderFee = new StringBuilder("OrderFee(orderFee=" + this.orderFee + ", productId=" + this.productId + ", result=" + this.result + ", errorMessage=" + this.errorMessage + ", errorCode=" + this.errorCode + ", detail=" + this.detail + ", sequence=" + this.sequence);
        orderFee.append(')');
        return orderFee.toString();
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final BigDecimal getOrderFee() {
        return this.orderFee;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final void setSequence(long sequence) {
        this.sequence = sequence;
    }

    /**
     * Returns 0 because the parcel contents include no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderFeeResponse)) {
            return false;
        }
        OrderFeeResponse orderFeeResponse = (OrderFeeResponse) obj;
        if (!Objects.equals(this.orderFee, orderFeeResponse.orderFee)) {
            return false;
        }
        if (this.productId != orderFeeResponse.productId) {
            return false;
        }
        if (this.result != orderFeeResponse.result) {
            return false;
        }
        if (!Objects.equals(this.errorMessage, orderFeeResponse.errorMessage)) {
            return false;
        }
        if (this.errorCode != orderFeeResponse.errorCode) {
            return false;
        }
        if (!Objects.equals(this.detail, orderFeeResponse.detail)) {
            return false;
        }
        if (this.sequence != orderFeeResponse.sequence) {
            return false;
        }
        return true;
    }

    /**
     * Folds fields with the multiply-by-31 step; each string adds 0 when null, and the long
     * sequence is folded by XOR-ing its upper half into its lower half.
     */
    @Override
    public final int hashCode() {
        int hash = (this.orderFee.hashCode() * 31 + this.productId) * 31;
        hash = (hash + (this.result ? 1 : 0)) * 31;
        hash = ((hash + (this.errorMessage == null ? 0 : this.errorMessage.hashCode())) * 31 + this.errorCode) * 31;
        hash = (hash + (this.detail != null ? this.detail.hashCode() : 0)) * 31;
        return hash + (int) (this.sequence ^ (this.sequence >>> 32));
    }

    /**
     * The fee goes in as a Serializable and the boolean as an int, 1 for true and 0 for false; the
     * rest use their matching typed writes.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(this.orderFee);
        parcel.writeInt(this.productId);
        parcel.writeInt(this.result ? 1 : 0);
        parcel.writeString(this.errorMessage);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.detail);
        parcel.writeLong(this.sequence);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public OrderFeeResponse createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so these reads follow the write order
            // exactly; any non-zero int read for the flag becomes true.
            return new OrderFeeResponse((BigDecimal) parcel.readSerializable(), parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readLong());
        }

        @Override
        public Object[] newArray(int size) {
            // Returns a typed array of the requested size with every slot null.
            return new OrderFeeResponse[size];
        }
    }
}
