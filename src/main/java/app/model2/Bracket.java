/*
 * Carries one bracket entry that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable. Every field is a boxed number that may be null. writeToParcel
 * therefore writes each field as an int presence flag, 0 for null and 1 for present, followed by
 * the value only when present. BracketCreator reads the same six flag-value pairs back in the same
 * order. equals and hashCode cover all six fields, so a copy rebuilt from a Parcel compares equal
 * to the original.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.UiHelpers;

public final class Bracket implements Parcelable {
    /**
     * Gson fills each field from the JSON key named in its annotation, and a key missing from the
     * JSON leaves that field null.
     */
    @SerializedName("bracket")
    private Integer bracket;
    @SerializedName("initialLeverage")
    private Integer initialLeverage;
    @SerializedName("notionalCap")
    private Double notionalCap;
    @SerializedName("notionalFloor")
    private Double notionalFloor;
    @SerializedName("maintMarginRatio")
    private Double maintMarginRatio;
    @SerializedName("cum")
    private Double cum;
    /**
     * Android finds this static field by name to rebuild instances, and its reads must follow the
     * write order in writeToParcel.
     */
    public static final Creator<Bracket> CREATOR = new BracketCreator();

    public Bracket(Integer bracket, Integer initialLeverage, Double notionalCap, Double notionalFloor, Double maintMarginRatio, Double cum) {
        this.bracket = bracket;
        this.initialLeverage = initialLeverage;
        this.notionalCap = notionalCap;
        this.notionalFloor = notionalFloor;
        this.maintMarginRatio = maintMarginRatio;
        this.cum = cum;
    }

    /**
     * Produces Bracket(bracket=..., initialLeverage=..., ..., cum=...) with the six fields in
     * declaration order.
     */
    public String toString() {
        return UiHelpers.newBuilderWith("Bracket(bracket=")
                .append(bracket)
                .append(", initialLeverage=")
                .append(initialLeverage)
                .append(", notionalCap=")
                .append(notionalCap)
                .append(", notionalFloor=")
                .append(notionalFloor)
                .append(", maintMarginRatio=")
                .append(maintMarginRatio)
                .append(", cum=")
                .append(cum)
                .append(')')
                .toString();
    }

    /**
     * Each field is one int flag, then an int for the two Integer fields or a double for the four
     * Double fields, written only when the flag is 1. With bracket null and initialLeverage 20 the
     * stream starts 0, 1, 20. Reordering these blocks breaks createFromParcel, which reads by
     * position.
     */
    public void writeToParcel(Parcel out, int flags) {
        // Throws at once if out is null, before anything is written.
        Intrinsics.checkNotNullParameter(out, "out");
        Integer bracket = this.bracket;
        // A null field writes only the 0 flag and no value slot, so the reader must not read a
        // value after a 0.
        if (bracket == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1); out.writeInt(bracket);
        }

        Integer initialLeverage = this.initialLeverage;
        if (initialLeverage == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1); out.writeInt(initialLeverage);
        }

        Double notionalCap = this.notionalCap;
        if (notionalCap == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(notionalCap);
        }

        Double notionalFloor = this.notionalFloor;
        if (notionalFloor == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(notionalFloor);
        }

        Double maintMarginRatio = this.maintMarginRatio;
        if (maintMarginRatio == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(maintMarginRatio);
        }

        Double cum = this.cum;
        if (cum == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(cum);
        }

    }

    public final Double getCum() {
        return cum;
    }

    public final Integer getInitialLeverage() {
        return initialLeverage;
    }

    public final Double getMaintMarginRatio() {
        return maintMarginRatio;
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public final Double getNotionalCap() {
        return notionalCap;
    }

    /**
     * Fields are compared with Intrinsics.areEqual, which treats two nulls as equal and otherwise
     * calls equals. For the Double fields this means NaN equals NaN, while 0.0 and -0.0 differ.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof Bracket) {
                Bracket that = (Bracket) other;
                if (!Intrinsics.areEqual(bracket, that.bracket)) {
                    return false;
                }

                if (!Intrinsics.areEqual(initialLeverage, that.initialLeverage)) {
                    return false;
                }

                if (!Intrinsics.areEqual(notionalCap, that.notionalCap)) {
                    return false;
                }

                if (!Intrinsics.areEqual(notionalFloor, that.notionalFloor)) {
                    return false;
                }

                if (!Intrinsics.areEqual(maintMarginRatio, that.maintMarginRatio)) {
                    return false;
                }

                if (!Intrinsics.areEqual(cum, that.cum)) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    public final Double getNotionalFloor() {
        return notionalFloor;
    }

    /**
     * Folds the six fields in declaration order with a multiplier of 31, counting null as 0, so
     * the result agrees with equals. With bracket 1 and every other field null the result is 1 ×
     * 31^5 = 28629151.
     */
    public int hashCode() {
        Integer bracket = this.bracket;
        int hash = (bracket == null ? 0 : bracket.hashCode()) * 31;
        Integer initialLeverage = this.initialLeverage;
        hash = (hash + (initialLeverage == null ? 0 : initialLeverage.hashCode())) * 31;
        Double notionalCap = this.notionalCap;
        hash = (hash + (notionalCap == null ? 0 : notionalCap.hashCode())) * 31;
        Double notionalFloor = this.notionalFloor;
        hash = (hash + (notionalFloor == null ? 0 : notionalFloor.hashCode())) * 31;
        Double maintMarginRatio = this.maintMarginRatio;
        hash = (hash + (maintMarginRatio == null ? 0 : maintMarginRatio.hashCode())) * 31;
        Double cum = this.cum;
        return hash + (cum == null ? 0 : cum.hashCode());
    }

    /**
     * Rebuilds a Bracket from a Parcel that writeToParcel filled.
     */
    public static final class BracketCreator implements Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates constructor arguments left to right, so each readInt flag is read
            // just before its own value. A 0 flag yields null and skips the value read, matching
            // the writer.
            return new Bracket(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()));
        }

        /**
         * Gives typed arrays to Parcel helpers that read arrays or lists of Bracket.
         */
        public Object[] newArray(int size) {
            return new Bracket[size];
        }
    }
}
