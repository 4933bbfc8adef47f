/*
 * Wraps the list of earn entries found under the JSON key "data". It carries that list through a
 * Parcel as an element count followed by each EarnData record in list order. createFromParcel
 * reads the count and then exactly that many records, mirroring writeToParcel.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class EarnResponse implements Parcelable {
    public static final Parcelable.Creator<EarnResponse> CREATOR = new EarnResponseCreator();
    @SerializedName("data")
    private List<EarnData> data;

    public static final class EarnResponseCreator implements Parcelable.Creator<EarnResponse> {
        @Override
        public EarnResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The count comes first so the list can be presized and the loop knows how many
            // EarnData records to consume; a count of 0 yields an empty list, not null.
            int size = parcel.readInt();
            ArrayList<EarnData> list = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
                list.add(EarnData.CREATOR.createFromParcel(parcel));
            }
            return new EarnResponse(list);
        }

        @Override
        public EarnResponse[] newArray(int size) {
            return new EarnResponse[size];
        }
    }

    public EarnResponse(List<EarnData> data) {
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameData;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EarnResponse)) {
            return false;
        }
        sameData = Intrinsics.areEqual(this.data, ((EarnResponse) obj).data);
        return sameData;
    }

    /**
     * Returns the held list itself, so any change a caller makes is seen by this object, its
     * equals and its parcel output.
     */
    public final List<EarnData> getData() {
        return this.data;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("EarnResponse(data=").append(this.data).append(')').toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        List<EarnData> list = this.data;
        // Writing the size before the elements is what createFromParcel relies on to know where
        // the list ends.
        parcel.writeInt(list.size());
        Iterator<EarnData> it = list.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, flags);
        }
    }
}
