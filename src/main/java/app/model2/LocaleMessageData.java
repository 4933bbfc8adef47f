/*
 * Holds one message in Thai (JSON "th") and English (JSON "en"), either of which may be null, and
 * can be passed through a Parcel. Both fields are final, so an instance cannot change once built.
 * Thai is written to the parcel first and read back first, and both fields take part in equality
 * and hashing.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class LocaleMessageData implements Parcelable {
    public static final Parcelable.Creator<LocaleMessageData> CREATOR = new LocaleMessageDataCreator();
    /**
     * Both are final, so the only ways to set them are the two constructors and deserialization.
     */
    @SerializedName("th") private final String thai;
    @SerializedName("en") private final String english;

    /**
     * Gives an empty pair with both texts null.
     */
    public LocaleMessageData() {
        this.thai = null;
        this.english = null;
    }

    public LocaleMessageData(String thai, String english) {
        this.thai = thai;
        this.english = english;
    }

    public final String getEnglish() {
        return this.english;
    }

    @Override
    public final String toString() {
        // Prints the JSON keys "th" and "en" rather than the field names.
        return MiscHelpers.appendChar(MiscHelpers.newBuilder("LocaleMessageData(th=").append(this.thai)
                .append(", en="), this.english, ')');
    }

    public final String getThai() {
        return this.thai;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof LocaleMessageData))
            return false;
        LocaleMessageData that = (LocaleMessageData) other;
        if (!Intrinsics.areEqual(this.thai, that.thai))
            return false;
        return Intrinsics.areEqual(this.english, that.english);
    }

    @Override
    public final int hashCode() {
        // Null fields contribute 0: a null Thai text with English "A" gives 0 * 31 + 65 = 65.
        return (this.thai == null ? 0 : this.thai.hashCode()) * 31 +
                (this.english == null ? 0 : this.english.hashCode());
    }

    /**
     * Flatten this object in to a Parcel.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.thai);
        out.writeString(this.english);
    }

    public static final class LocaleMessageDataCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first string read becomes the Thai text, matching the write order; both reads
            // may return null, and this constructor accepts that.
            return new LocaleMessageData(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new LocaleMessageData[size];
        }
    }
}
