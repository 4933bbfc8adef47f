/*
 * Holds the three integer ids of an order-cancel request, serialized by Gson under capitalized
 * JSON keys and passed between Android components as a Parcel. writeToParcel writes oMSId, orderId
 * and accountId in the order of the constructor's parameters. That lets createFromParcel feed
 * three readInt calls straight into the constructor, since Java evaluates those arguments left to
 * right.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ReqCancelOrder implements Parcelable {

    public static final Parcelable.Creator<ReqCancelOrder> CREATOR = new ReqCancelOrderCreator();

    @SerializedName("AccountId")
    private int accountId;
    @SerializedName("OMSId")
    private int oMSId;
    @SerializedName("OrderId")
    private int orderId;

    /**
     * Parameter order differs from field declaration order: callers pass the OMS id first and the
     * account id last.
     */
    public ReqCancelOrder(int oMSId, int orderId, int accountId) {
        this.oMSId = oMSId;
        this.orderId = orderId;
        this.accountId = accountId;
    }

    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder("ReqCancelOrder(oMSId=");
        sb.append(this.oMSId);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", accountId=");
        sb.append(this.accountId);
        sb.append(')');
        return sb.toString();
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReqCancelOrder)) {
            return false;
        }
        ReqCancelOrder reqCancelOrder = (ReqCancelOrder) obj;
        // All three ids must match, and they are the same fields that hashCode combines.
        if (this.oMSId != reqCancelOrder.oMSId || this.orderId != reqCancelOrder.orderId || this.accountId != reqCancelOrder.accountId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: oMSId 1, orderId 2 and accountId 3 give (1*31+2)*31+3 = 1026.
        return (((Integer.hashCode(this.oMSId) * 31) + Integer.hashCode(this.orderId)) * 31) + Integer.hashCode(this.accountId);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.oMSId);
        parcel.writeInt(this.orderId);
        parcel.writeInt(this.accountId);
    }

    public static final class ReqCancelOrderCreator implements Parcelable.Creator {
        public final Object[] newArray(int size) {
            return new ReqCancelOrder[size];
        }

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ReqCancelOrder(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }
    }
}
