/*
 * Holds an order reply (status, error text, order id) that Gson fills from JSON and Android
 * carries between components in a Parcel. writeToParcel and OrderCreator.createFromParcel must
 * agree on field order: two strings, an int presence flag, then the id only when the flag is 1.
 * equals, hashCode and toString all use the same three fields, and any of them may be null.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Order implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("errormsg")
    private String errormsg;

    /**
     * The JSON key is "OrderId" with a capital O, unlike the lowercase keys above; Gson matches it
     * exactly.
     */
    @SerializedName("OrderId")
    private Integer orderId;

    /**
     * Every field starts as null, so this prints as Order(status=null, errormsg=null,
     * orderId=null).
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

    public Order(String status, String errormsg, Integer orderId) {
        this.status = status;
        this.errormsg = errormsg;
        this.orderId = orderId;
    }

    public int describeContents() {
        return 0;
    }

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

    public int hashCode() {
        String status = this.status;
        // Folds the fields with multiplier 31 and counts a null as 0; for example, null status and
        // errormsg with orderId 5 give (0*31+0)*31+5 = 5.
        int hashCode = (status == null ? 0 : status.hashCode()) * 31;
        String errormsg = this.errormsg;
        int hashCode2 = (hashCode + (errormsg == null ? 0 : errormsg.hashCode())) * 31;
        Integer orderId = this.orderId;
        return hashCode2 + (orderId != null ? orderId.hashCode() : 0);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.status);
        parcel.writeString(this.errormsg);
        Integer num = this.orderId;
        // writeInt takes a primitive, so a leading 0 marks a missing id and nothing more is
        // written for it.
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
            // Java evaluates arguments left to right, so the reads follow write order: status,
            // errormsg, flag, then the id only when the flag is nonzero.
            return new Order(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        public Order[] newArray(int size) {
            return new Order[size];
        }
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds an Order from a Parcel.
     */
    public static final Parcelable.Creator<Order> CREATOR = new OrderCreator();
}
