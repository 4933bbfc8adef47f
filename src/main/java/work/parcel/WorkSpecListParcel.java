/*
 * Carries a list of WorkSpecWithTags across a Parcel as an array of WorkSpecParcel wrappers,
 * mirroring WorkInfoListParcel. The only constructor reads from a Parcel, so every instance starts
 * from parcel contents; writeToParcel wraps each element again and writes the array in list order.
 */
package work.parcel;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import worker.WorkSpecWithTags;

@SuppressLint("BanParcelableUsage")
public final class WorkSpecListParcel implements Parcelable {
    public static final Parcelable.Creator<WorkSpecListParcel> CREATOR = new Parcelable.Creator() {

        public Object createFromParcel(Parcel parcel) {
            return new WorkSpecListParcel(parcel);
        }

        public Object[] newArray(int i) {
            return new WorkSpecListParcel[i];
        }
    };
    /**
     * A raw list; writeToParcel casts each element to WorkSpecWithTags, so any other element type
     * throws ClassCastException there.
     */
    public final ArrayList workSpecs;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        WorkSpecParcel[] res = new WorkSpecParcel[workSpecs.size()];

        for(int i = 0; i < workSpecs.size(); ++i) {
            res[i] = new WorkSpecParcel((WorkSpecWithTags) workSpecs.get(i));
        }

        parcel.writeParcelableArray(res, flags);
    }

    public WorkSpecListParcel(Parcel parcel) {
        super();
        // The class loader resolves WorkSpecParcel's CREATOR; an array element of any other type
        // fails the cast below.
        Parcelable[] parcelables = parcel.readParcelableArray(WorkSpecListParcel.class.getClassLoader());
        this.workSpecs = new ArrayList<>(parcelables.length);
        for (Parcelable parcelable : parcelables) {
            this.workSpecs.add(((WorkSpecParcel) parcelable).workSpec);
        }
    }
}
