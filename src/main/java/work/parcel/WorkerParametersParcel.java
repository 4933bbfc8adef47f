/*
 * Moves a worker's id, input data, tags, runtime extras and attempt count across a Parcel. One
 * constructor copies these five values from a WorkerParameters, and writeToParcel emits them in
 * order. The Parcel constructor reads them back, decoding the runtime extras inline rather than
 * through RuntimeExtrasParcel.
 */
package work.parcel;

import android.annotation.SuppressLint;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.WorkerParameters.RuntimeExtras;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

@SuppressLint("BanParcelableUsage")
public final class WorkerParametersParcel implements Parcelable {
    public static final Parcelable.Creator<WorkerParametersParcel> CREATOR = new Parcelable.Creator() {

        public Object createFromParcel(Parcel parcel) {
            return new WorkerParametersParcel(parcel);
        }

        public Object[] newArray(int i) {
            return new WorkerParametersParcel[i];
        }
    };
    public final int attemptCount;
    public final Data inputData;
    public final RuntimeExtras runtimeExtras;
    public final HashSet tags;
    public final UUID workId;

    public WorkerParametersParcel(WorkerParameters workerParams) {
        this.workId = workerParams.a;
        this.inputData = workerParams.b;
        this.tags = workerParams.c;
        this.runtimeExtras = workerParams.d;
        this.attemptCount = workerParams.e;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Layout: id string, input Data through DataParcel, tag list, runtime extras through
     * RuntimeExtrasParcel, then the attempt count; the reading constructor depends on this order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(workId.toString());
        (new DataParcel(inputData)).writeToParcel(parcel, flags);
        parcel.writeStringList(new ArrayList<>(tags));
        (new RuntimeExtrasParcel(runtimeExtras)).writeToParcel(parcel, flags);
        parcel.writeInt(attemptCount);
    }

    public WorkerParametersParcel(Parcel parcel) {
        super();
        this.workId = UUID.fromString(parcel.readString());
        this.inputData = (new DataParcel(parcel)).data;
        this.tags = new HashSet<>(parcel.createStringArrayList());
        // The three flagged blocks below must follow the layout RuntimeExtrasParcel.writeToParcel
        // emits at this point. For each of network, content URIs and content authorities, an int 1
        // is followed by the value; any other int means absent, and nothing follows it.
        ClassLoader runtimeExtrasParcelClassLoader = RuntimeExtrasParcel.class.getClassLoader();

        Network network = (parcel.readInt() == 1) ? (Network) parcel.readParcelable(runtimeExtrasParcelClassLoader) : null;

        ArrayList<Uri> triggeredContentUris = null;
        if (parcel.readInt() == 1) {
            // The URIs arrive as a parcelable array and each element is cast to Uri.
            Parcelable[] parcels = parcel.readParcelableArray(runtimeExtrasParcelClassLoader);
            triggeredContentUris = new ArrayList<>(parcels.length);
            for (Parcelable uri : parcels) {
                triggeredContentUris.add((Uri) uri);
            }
        }

        ArrayList<String> triggeredContentAuthorities = (parcel.readInt() == 1)
                ? parcel.createStringArrayList()
                : null;

        RuntimeExtras runtimeExtras = new RuntimeExtras();

        // All three values are read whatever the API level, which keeps the parcel position right
        // for attemptCount. network is kept only on API 28 and above, and the URI and authority
        // lists only on 24 and above; on older devices they are dropped.
        if (Build.VERSION.SDK_INT >= 28) {
            runtimeExtras.network = network;
        }

        if (Build.VERSION.SDK_INT >= 24) {
            if (triggeredContentUris != null) {
                runtimeExtras.triggeredContentUris = triggeredContentUris;
            }
            if (triggeredContentAuthorities != null) {
                runtimeExtras.triggeredContentAuthorities = triggeredContentAuthorities;
            }
        }

        this.runtimeExtras = runtimeExtras;
        // Read last, matching the final writeInt in writeToParcel.
        this.attemptCount = parcel.readInt();
    }
}
