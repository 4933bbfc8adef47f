/*
 * Server reply to a conversion: a required message plus an optional list of per-product results,
 * read by Gson from the keys message and items and carried as a Parcelable. The parcel stores the
 * message, then a presence flag of 1 or 0 for the list. Only when the flag is 1 do the size and
 * each item follow. createFromParcel reads the same sequence, so a null list comes back as null,
 * not as an empty list.
 */
package app.convert.usdf;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ConversionResponse implements Parcelable {
    public static final Parcelable.Creator<ConversionResponse> CREATOR = new Creator();

    @SerializedName("items")
    private List<ConversionResponseItem> items;

    @SerializedName("message")
    private String message;

    public static final class Creator implements Parcelable.Creator<ConversionResponse> {
        @Override
        public final ConversionResponse[] newArray(int i) {
            return new ConversionResponse[i];
        }

        @Override
        public final ConversionResponse createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String message = parcel.readString();
            // A flag of 0 means writeToParcel saw a null list; any other value means a size and
            // items follow.
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int size = parcel.readInt();
                arrayList = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    arrayList.add(ConversionResponseItem.CREATOR.createFromParcel(parcel));
                }
            }
            // The message read here goes through the constructor's non-null check, so a null
            // string from the parcel makes construction throw.
            return new ConversionResponse(message, arrayList);
        }
    }

    public ConversionResponse(String message, List<ConversionResponseItem> items) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.items = items;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final String toString() {
        return "USDFConversionResponse(message=" + this.message + ", items=" + this.items + ')';
    }

    @Override
    public final int hashCode() {
        int hashCode = this.message.hashCode() * 31;
        List<ConversionResponseItem> list = this.items;
        // A null list adds 0, so a response with message hash 5 and no items hashes to 5*31 = 155.
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversionResponse)) {
            return false;
        }
        ConversionResponse conversionResponse = (ConversionResponse) obj;
        if (!Intrinsics.areEqual(this.message, conversionResponse.message)) {
            return false;
        }
        return Intrinsics.areEqual(this.items, conversionResponse.items);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.message);
        List<ConversionResponseItem> list = this.items;
        if (list == null) {
            // Returns right after the flag, so nothing else is written for a null list.
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        out.writeInt(list.size());
        for (ConversionResponseItem conversionResponseItem : list) {
            conversionResponseItem.writeToParcel(out, i);
        }
    }
}
