/*
 * Carries a type string and a FuturesTransferAttributes object, mapped from the JSON keys "type"
 * and "attributes", and passes them between Android components as a Parcelable. writeToParcel
 * writes the type and then lets the attributes write themselves into the same parcel. The nested
 * creator reads them back in that order. Both fields must be non-null; the constructor enforces
 * this and hashCode relies on it.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UiHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class FuturesTransferData implements Parcelable {

    public static final Creator<FuturesTransferData> CREATOR = new FuturesTransferDataCreator();

    @SerializedName("type")
    private String type;

    @SerializedName("attributes")
    private FuturesTransferAttributes attributes;

    /**
     * Throws if either argument is null, so every instance holds both fields.
     */
    public FuturesTransferData(String type, FuturesTransferAttributes attributes) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.type = type;
        this.attributes = attributes;
    }

    @Override
    public final String toString() {
        StringBuilder r = unnamed.UiHelpers.builderOf("FuturesTransferData(type=");
        r.append(this.type);
        r.append(", attributes=");
        r.append(this.attributes);
        r.append(')');
        return r.toString();
    }

    public final FuturesTransferAttributes getAttributes() {
        return this.attributes;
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
        if (!(obj instanceof FuturesTransferData)) {
            return false;
        }
        FuturesTransferData futuresTransferData = (FuturesTransferData) obj;
        if (!Intrinsics.areEqual(this.type, futuresTransferData.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attributes, futuresTransferData.attributes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both fields with no null checks and relies on the constructor's
        // non-null rule. The value is type.hashCode() * 31 plus attributes.hashCode().
        return this.attributes.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The type must be written before the attributes because createFromParcel reads them in
        // that order.
        parcel.writeString(this.type);
        this.attributes.writeToParcel(parcel, i);
    }

    public static final class FuturesTransferDataCreator implements Creator<FuturesTransferData> {
        @Override
        public FuturesTransferData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the string is read before the attributes,
            // matching the write order. A null string read here makes the constructor throw.
            return new FuturesTransferData(parcel.readString(), FuturesTransferAttributes.CREATOR.createFromParcel(parcel));
        }

        @Override
        public FuturesTransferData[] newArray(int i) {
            return new FuturesTransferData[i];
        }
    }
}
