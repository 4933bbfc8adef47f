/*
 * Holds six display strings and lets Android pass them between components as a Parcelable. The
 * constructor rejects null for every argument, so all fields are non-null afterwards. hashCode
 * relies on this when it calls hashCode on the fields without null checks. writeToParcel writes
 * the six strings in a fixed order, and PositionInfoCreator.createFromParcel reads them back in
 * that same order into the constructor, so the two sequences must change together.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class PositionInfoDisplay implements Parcelable {
    /**
     * Android finds the creator through this public static field named CREATOR when unparcelling,
     * so it must keep that name and stay static.
     */
    public static final Parcelable.Creator<PositionInfoDisplay> CREATOR = new PositionInfoCreator();
    private String side;
    private String leverage;
    private String roe;
    private String coin;
    private String entryPrice;
    private String markPrice;

    public static final class PositionInfoCreator implements Parcelable.Creator<PositionInfoDisplay> {
        @Override
        public final PositionInfoDisplay createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // parcel.readString returns null if null was written. writeToParcel only writes values
            // that passed the constructor's checks, so a null here can only come from a parcel
            // with different content, and the constructor then throws.
            return new PositionInfoDisplay(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final PositionInfoDisplay[] newArray(int size) {
            // Returns an array of the requested length with every slot null, as the
            // Parcelable.Creator contract expects.
            return new PositionInfoDisplay[size];
        }
    }

    /**
     * Intrinsics.checkNotNullParameter throws as soon as one argument is null, before any field is
     * assigned.
     */
    public PositionInfoDisplay(String side, String leverage, String roe, String coin, String entryPrice, String markPrice) {
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(leverage, "leverage");
        Intrinsics.checkNotNullParameter(roe, "roe");
        Intrinsics.checkNotNullParameter(coin, "coin");
        Intrinsics.checkNotNullParameter(entryPrice, "entryPrice");
        Intrinsics.checkNotNullParameter(markPrice, "markPrice");
        this.side = side;
        this.leverage = leverage;
        this.roe = roe;
        this.coin = coin;
        this.entryPrice = entryPrice;
        this.markPrice = markPrice;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.side.hashCode();
        // Chains side through entryPrice via UiHelpers.hashStep with 31, then adds the hash of
        // markPrice; the field order matches equals.
        return this.markPrice.hashCode() + UiHelpers.hashStep(this.entryPrice, UiHelpers.hashStep(this.coin, UiHelpers.hashStep(this.roe, UiHelpers.hashStep(this.leverage, hashCode * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = unnamed.UiHelpers.builderOf("PositionInfoDisplay(side=");
        m.append(this.side);
        m.append(", leverage=");
        m.append(this.leverage);
        m.append(", roe=");
        m.append(this.roe);
        m.append(", coin=");
        m.append(this.coin);
        m.append(", entryPrice=");
        m.append(this.entryPrice);
        m.append(", markPrice=");
        return MiscHelpers.appendAndBuild(m, this.markPrice, ')');
    }

    public final String getCoin() {
        return this.coin;
    }

    public final String getEntryPrice() {
        return this.entryPrice;
    }

    public final String getLeverage() {
        return this.leverage;
    }

    @Override
    public final int describeContents() {
        // Returning 0 declares no special objects such as file descriptors in the flattened form,
        // which holds because only strings are written.
        return 0;
    }

    public final String getMarkPrice() {
        return this.markPrice;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PositionInfoDisplay)) {
            return false;
        }
        PositionInfoDisplay positionInfoDisplay = (PositionInfoDisplay) other;
        if (!Intrinsics.areEqual(this.side, positionInfoDisplay.side)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leverage, positionInfoDisplay.leverage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roe, positionInfoDisplay.roe)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coin, positionInfoDisplay.coin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entryPrice, positionInfoDisplay.entryPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.markPrice, positionInfoDisplay.markPrice)) {
            return false;
        }
        return true;
    }

    public final String getRoe() {
        return this.roe;
    }

    public final String getSide() {
        return this.side;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // flags is ignored. The written order side, leverage, roe, coin, entryPrice, markPrice is
        // exactly what createFromParcel reads back.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.side);
        parcel.writeString(this.leverage);
        parcel.writeString(this.roe);
        parcel.writeString(this.coin);
        parcel.writeString(this.entryPrice);
        parcel.writeString(this.markPrice);
    }
}
