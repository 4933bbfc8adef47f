/*
 * Holds the reference id and transaction id for a futures transfer, read by Gson from "refId" and
 * "transactionId" and passable as a Parcelable. The constructor requires both strings to be
 * non-null. writeToParcel writes them as two strings, and the creator feeds the two reads back
 * through the constructor in the same order.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FuturesTransferAttributes implements Parcelable {

    public static final Parcelable.Creator<FuturesTransferAttributes> CREATOR = new FuturesTransferAttributesCreator();
    @SerializedName(value = "refId")
    private String referenceId;
    @SerializedName(value = "transactionId")
    private String transactionId;

    /**
     * The null checks throw on a missing id, which is what lets hashCode call hashCode on both
     * fields directly.
     */
    public FuturesTransferAttributes(String referenceId, String transactionId) {
        Intrinsics.checkNotNullParameter(referenceId, "referenceId");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        this.referenceId = referenceId;
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        return "FuturesTransferAttributes(referenceId=" + this.referenceId + ", transactionId=" + this.transactionId + ')';
    }

    public final String getReferenceId() {
        return this.referenceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FuturesTransferAttributes)) {
            return false;
        }
        FuturesTransferAttributes futuresTransferAttributes = (FuturesTransferAttributes) o;
        if (!Intrinsics.areEqual(this.referenceId, futuresTransferAttributes.referenceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transactionId, futuresTransferAttributes.transactionId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Two-field hash, referenceId * 31 + transactionId. Ids "a" and "b" give 97 * 31 + 98 =
        // 3105.
        return this.referenceId.hashCode() * 31 + this.transactionId.hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.referenceId);
        parcel.writeString(this.transactionId);
    }

    public static final class FuturesTransferAttributesCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            FuturesTransferAttributes futuresTransferAttributes;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first readString becomes referenceId and the second becomes transactionId,
            // mirroring the write order.
            futuresTransferAttributes = new FuturesTransferAttributes(parcel.readString(), parcel.readString());
            return futuresTransferAttributes;
        }

        @Override
        public final Object[] newArray(int size) {
            return new FuturesTransferAttributes[size];
        }
    }
}
