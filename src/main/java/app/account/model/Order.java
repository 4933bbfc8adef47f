package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson maps the JSON keys "status", "errormsg" and "OrderId" to these fields. The Parcelable write
 * and read order must match exactly.
 */
public final class Order implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("errormsg")
    private String errormsg;

    @SerializedName("OrderId")
    private Integer orderId;

    /**
     * All three fields start as null.
     */
    public Order() {
        this(null, null, null);
    }

    public final String getErrormsg() {
        return this.errormsg;
    }

    public final String getStatus() {
        return this.status;
    }

    public String toString() {
        StringBuilder newBuilderWith = new StringBuilder("Order(status=");
        newBuilderWith.append(this.status);
        newBuilderWith.append(", errormsg=");
        newBuilderWith.append(this.errormsg);
        newBuilderWith.append(", orderId=");
        return newBuilderWith.append(this.orderId).append(')').toString();
    }

    public Order(String str, String str2, Integer num) {
        this.status = str;
        this.errormsg = str2;
        this.orderId = num;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two orders are equal when all three fields match. Two nulls in the same field count as
     * equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Order)) {
            return false;
        }
        Order order = (Order) obj;
        return Intrinsics.areEqual(this.status, order.status) && 
                Intrinsics.areEqual(this.errormsg, order.errormsg) && 
                Intrinsics.areEqual(this.orderId, order.orderId);
    }

    /**
     * Combines the fields with multiplier 31, and a null adds 0. Example: status "a" (hash 97),
     * errormsg null, orderId 5 gives (97*31+0)*31+5 = 93222.
     */
    public int hashCode() {
        String str = this.status;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.errormsg;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.orderId;
        return hashCode2 + (num != null ? num.hashCode() : 0);
    }

    /**
     * Writes status, then errormsg, then a flag (0 = null orderId, 1 = present). The value follows
     * only when the flag is 1, so a null orderId survives the round trip.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.status);
        parcel.writeString(this.errormsg);
        Integer num = this.orderId;
        if (num == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(num.intValue());
    }

    public static final class OrderCreator implements Parcelable.Creator<Order> {
        public Order createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the two strings are read before the flag.
            // The second readInt happens only when the flag is non-zero.
            return new Order(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        public Order[] newArray(int i) {
            return new Order[i];
        }
    }

    public static final Parcelable.Creator<Order> CREATOR = new OrderCreator();
}
