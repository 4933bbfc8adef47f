/*
 * Pairs a FuturesSender with a FuturesReceiver under the JSON keys "sender" and "receiver", and
 * moves them between Android components as a Parcelable. Each part writes itself into the shared
 * parcel, sender first. The creator rebuilds both parts with their own CREATOR objects in that
 * same order. Neither part may be null.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UiHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class FuturesTransferRequest implements Parcelable {

    public static final Creator<FuturesTransferRequest> CREATOR = new FuturesTransferRequestCreator();

    @SerializedName("sender")
    private FuturesSender sender;

    @SerializedName("receiver")
    private FuturesReceiver receiver;

    /**
     * Throws an exception for a null sender or receiver.
     */
    public FuturesTransferRequest(FuturesSender sender, FuturesReceiver receiver) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        this.sender = sender;
        this.receiver = receiver;
    }

    @Override
    public final String toString() {
        StringBuilder r = unnamed.UiHelpers.builderOf("FuturesTransferRequest(sender=");
        r.append(this.sender);
        r.append(", receiver=");
        r.append(this.receiver);
        r.append(')');
        return r.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FuturesTransferRequest)) {
            return false;
        }
        FuturesTransferRequest futuresTransferRequest = (FuturesTransferRequest) obj;
        if (!Intrinsics.areEqual(this.sender, futuresTransferRequest.sender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiver, futuresTransferRequest.receiver)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals sender.hashCode() * 31 plus receiver.hashCode(), computed without null checks
        // because the constructor forbids nulls.
        return this.receiver.hashCode() + (this.sender.hashCode() * 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Both parts share one parcel, so swapping these two calls would break reading unless
        // createFromParcel is swapped as well.
        this.sender.writeToParcel(parcel, i);
        this.receiver.writeToParcel(parcel, i);
    }

    public static final class FuturesTransferRequestCreator implements Creator<FuturesTransferRequest> {
        @Override
        public FuturesTransferRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the sender's data is consumed before the
            // receiver's.
            return new FuturesTransferRequest(FuturesSender.CREATOR.createFromParcel(parcel), FuturesReceiver.CREATOR.createFromParcel(parcel));
        }

        @Override
        public FuturesTransferRequest[] newArray(int i) {
            return new FuturesTransferRequest[i];
        }
    }
}
