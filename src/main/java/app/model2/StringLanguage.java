/*
 * Pairs a Thai text and an English text, read by Gson from the "th" and "en" keys and passed
 * between components as a Parcelable. Either text may be null: the no-argument constructor leaves
 * both null, Parcel.writeString accepts null, and equality and hashing treat null as its own
 * value. The parcel layout is simply Thai then English.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StringLanguage implements Parcelable {

    public static final Parcelable.Creator<StringLanguage> CREATOR = new StringLanguageCreator();
    @SerializedName(value = "th")
    private String thai;
    @SerializedName(value = "en")
    private String eng;

    public StringLanguage(String thai, String eng) {
        this.thai = thai;
        this.eng = eng;
    }

    /**
     * Starts from an empty pair; keys missing from the JSON leave the matching text null.
     */
    public StringLanguage() {
        this(null, null);
    }

    @Override
    public String toString() {
        return "StringLanguage(thai=" + this.thai + ", eng=" + this.eng + ')';
    }

    public final String getEng() {
        return this.eng;
    }

    public final String getThai() {
        return this.thai;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof StringLanguage)) {
            return false;
        }
        StringLanguage stringLanguage = (StringLanguage) o;
        if (!Intrinsics.areEqual(this.thai, stringLanguage.thai)) {
            return false;
        } else if (!Intrinsics.areEqual(this.eng, stringLanguage.eng)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String text = this.thai;
        int thaiHash = text == null ? 0 : text.hashCode();
        text = this.eng;
        int engHash = text == null ? 0 : text.hashCode();
        // The hash is thai * 31 + eng, with 0 for null. th = "a" and en = "b" give 97 * 31 + 98 =
        // 3105.
        return thaiHash * 31 + engHash;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.thai);
        parcel.writeString(this.eng);
    }

    public static final class StringLanguageCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            StringLanguage stringLanguage;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads Thai first and then English, because left-to-right argument evaluation must
            // match the write order.
            stringLanguage = new StringLanguage(parcel.readString(), parcel.readString());
            return stringLanguage;
        }

        @Override
        public final Object[] newArray(int size) {
            return new StringLanguage[size];
        }
    }
}
