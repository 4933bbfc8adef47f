/*
 * Carries two optional lists, balances under JSON key "B" and positions under "P", and moves them
 * across Android parcels. writeToParcel emits balances and then positions, each as a presence flag
 * followed by a size and its elements. The nested creator reads the same sequence back, so the two
 * methods must change together. A null list round-trips as null and an empty list as an empty
 * list, because the flag and the size are separate values. equals and hashCode compare the lists
 * by value.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FuturesAccountUpdate implements Parcelable {
    /**
     * Android reads this static field by name to rebuild instances from a parcel.
     */
    public static final android.os.Parcelable.Creator<FuturesAccountUpdate> CREATOR = new FuturesAccountUpdateCreator();
    @SerializedName("B")
    private List<BalanceStream> balances = null;
    @SerializedName("P")
    private List<PositionStream> positions = null;

    public FuturesAccountUpdate(List<BalanceStream> balances, List<PositionStream> positions) {
        this.balances = balances;
        this.positions = positions;
    }

    public final List<BalanceStream> getBalances() {
        return balances;
    }

    public final List<PositionStream> getPositions() {
        return positions;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FuturesAccountUpdate)) {
            return false;
        }
        FuturesAccountUpdate futuresAccountUpdate = (FuturesAccountUpdate) other;
        if (!Intrinsics.areEqual(this.balances, futuresAccountUpdate.balances)) {
            return false;
        }
        return Intrinsics.areEqual(this.positions, futuresAccountUpdate.positions);
    }

    @Override
    public final int hashCode() {
        List<BalanceStream> balances = this.balances;
        int balancesHash = (balances != null ? balances.hashCode() : 0) * 31;
        List<PositionStream> positions = this.positions;
        return balancesHash + (positions != null ? positions.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("FuturesAccountUpdate(balances=");
        builder.append(this.balances);
        builder.append(", positions=");
        return builder.append(this.positions).append(')').toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        List<BalanceStream> balances = this.balances;
        // Each list is written as a 0 for null, or a 1 followed by its size and items
        if (balances == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(balances.size());
            // Elements carry no null marker of their own, so each must be non-null. Each element's
            // own writeToParcel writes its fields inline after the size.
            for (BalanceStream balanceStream : balances) {
                balanceStream.writeToParcel(out, flags);
            }
        }
        List<PositionStream> positions = this.positions;
        if (positions == null) {
            out.writeInt(0);
            // Returning right after the 0 writes nothing more for a null position list, which
            // matches the reader: it reads no size after a 0 flag.
            return;
        }
        out.writeInt(1);
        out.writeInt(positions.size());
        for (PositionStream positionStream : positions) {
            positionStream.writeToParcel(out, flags);
        }
    }

    public static final class FuturesAccountUpdateCreator implements android.os.Parcelable.Creator<FuturesAccountUpdate> {
        @Override // android.os.Parcelable.Creator
        public final FuturesAccountUpdate createFromParcel(Parcel parcel) {
            ArrayList balances;
            // Balances must be read before positions, in the exact order writeToParcel wrote them.
            // For example, a parcel of 1, 2, item, item, 0 yields two balances and null positions.
            int hasBalances = parcel.readInt();
            ArrayList positions = null;
            if (hasBalances == 0) {
                balances = null;
            } else {
                int balanceCount = parcel.readInt();
                balances = new ArrayList(balanceCount);
                // Counts up to the written size and reads one element per pass from the shared
                // parcel position. A size of 0 leaves an empty list, not null.
                for (int index = 0; index != balanceCount; index++) {
                    balances.add(BalanceStream.CREATOR.createFromParcel(parcel));
                }
            }
            if (parcel.readInt() != 0) {
                int positionCount = parcel.readInt();
                ArrayList positionList = new ArrayList(positionCount);
                for (int index = 0; index != positionCount; index++) {
                    positionList.add(PositionStream.CREATOR.createFromParcel(parcel));
                }
                positions = positionList;
            }
            return new FuturesAccountUpdate(balances, positions);
        }

        @Override // android.os.Parcelable.Creator
        public final FuturesAccountUpdate[] newArray(int size) {
            return new FuturesAccountUpdate[size];
        }
    }
}
