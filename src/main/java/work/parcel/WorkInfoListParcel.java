/*
 * Carries a list of WorkManager WorkInfo objects across a Parcel. On write each element is wrapped
 * in a WorkInfoParcel and the whole list goes out as one parcelable array. The Parcel constructor,
 * reached through CREATOR, reads that array back and unwraps each element in the same order.
 */
package work.parcel;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import androidx.work.WorkInfo;

@SuppressLint("BanParcelableUsage")
public final class WorkInfoListParcel implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray supplies typed
     * arrays for containers of this parcel.
     */
    public static final Parcelable.Creator<WorkInfoListParcel> CREATOR = new Parcelable.Creator() {

        public Object createFromParcel(Parcel parcel) {
            return new WorkInfoListParcel(parcel);
        }

        public Object[] newArray(int i) {
            return new WorkInfoListParcel[i];
        }
    };
    public final List<WorkInfo> workInfos;

    public WorkInfoListParcel(List<WorkInfo> workInfos) {
        this.workInfos = workInfos;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * An empty list writes an empty array, which the reader turns back into an empty list.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        WorkInfoParcel[] workInfoParcels = new WorkInfoParcel[workInfos.size()];

        for(int i = 0; i < workInfos.size(); ++i) {
            workInfoParcels[i] = new WorkInfoParcel(workInfos.get(i));
        }

        parcel.writeParcelableArray(workInfoParcels, flags);
    }

    public WorkInfoListParcel(Parcel parcel) {
        super();
        // The class loader resolves each element's class and its CREATOR; an element that is not a
        // WorkInfoParcel fails the cast below with ClassCastException.
        Parcelable[] parcelables = parcel.readParcelableArray(WorkInfoListParcel.class.getClassLoader());
        this.workInfos = new ArrayList<>(parcelables.length);
        for (Parcelable parcelable : parcelables) {
            this.workInfos.add(((WorkInfoParcel) parcelable).workInfo);
        }
    }
}
