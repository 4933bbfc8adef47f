/*
 * Flattens a WorkSpecWithTags, a WorkSpec together with its id and tag set, into a Parcel field by
 * field and rebuilds it. writeToParcel and the Parcel constructor walk the same sequence of
 * eighteen values. Enums travel through WorkTypeConverters as ints, input and output through
 * DataParcel, constraints through ConstraintsParcel, and expedited as 0 or 1. A field added on one
 * side must be added at the same position on the other, or every later read is misaligned.
 */
package work.parcel;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

import worker.WorkSpecWithTags;
import worker.impl.WorkSpecWithTagsImpl;

import app.work.tags.WorkSpec;
import app.work.tags.WorkTypeConverters;

@SuppressLint("BanParcelableUsage")
public final class WorkSpecParcel implements Parcelable {
    public static final Parcelable.Creator<WorkSpecParcel> CREATOR = new Parcelable.Creator() {

        public Object createFromParcel(Parcel parcel) {
            return new WorkSpecParcel(parcel);
        }

        public Object[] newArray(int i) {
            return new WorkSpecParcel[i];
        }
    };
    public final WorkSpecWithTags workSpec;

    public WorkSpecParcel(WorkSpecWithTags workSpec) {
        super();
        this.workSpec = workSpec;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        String idStr = workSpec.getId();
        parcel.writeString(idStr);
        // Tags are copied into a list for writing and read back into a HashSet, so their order is
        // not preserved.
        parcel.writeStringList(new ArrayList<>(workSpec.tags));
        // This local shadows the field: from here on, workSpec is the inner WorkSpec, not the
        // WorkSpecWithTags wrapper.
        WorkSpec workSpec = this.workSpec.workSpec;
        parcel.writeString(workSpec.workerClassName);
        parcel.writeString(workSpec.inputMergerClassName);
        parcel.writeInt(WorkTypeConverters.stateToInt(workSpec.state));
        (new DataParcel(workSpec.input)).writeToParcel(parcel, flags);
        (new DataParcel(workSpec.output)).writeToParcel(parcel, flags);
        parcel.writeLong(workSpec.initialDelay);
        parcel.writeLong(workSpec.intervalDuration);
        parcel.writeLong(workSpec.flexDuration);
        parcel.writeInt(workSpec.runAttemptCount);
        // Written with writeParcelable, which adds a class-name header, so the reader must use
        // readParcelable at the same position.
        parcel.writeParcelable(new ConstraintsParcel(workSpec.constraints), flags);
        parcel.writeInt(WorkTypeConverters.backoffPolicyToInt(workSpec.backoffPolicy));
        parcel.writeLong(workSpec.backoffDelayDuration);
        parcel.writeLong(workSpec.lastEnqueueTime);
        parcel.writeLong(workSpec.scheduleRequestedAt);
        // Written as 1 or 0; the reader treats only 1 as true.
        parcel.writeInt(workSpec.expedited ? 1 : 0);
        parcel.writeInt(WorkTypeConverters.outOfQuotaPolicyToInt(workSpec.outOfQuotaPolicy));
    }

    public WorkSpecParcel(Parcel parcel) {
        super();
        String id = parcel.readString();
        HashSet<String> tags = new HashSet<>(parcel.createStringArrayList());
        // The second string read is workerClassName, passed straight to the WorkSpec constructor
        // along with the id.
        WorkSpec workSpec = new WorkSpec(id, parcel.readString());
        workSpec.inputMergerClassName = parcel.readString();
        workSpec.state = WorkTypeConverters.intToState(parcel.readInt());
        // The writer called DataParcel.writeToParcel directly, with no class-name header, so input
        // and output are rebuilt by constructing DataParcel from the parcel rather than through
        // readParcelable.
        workSpec.input = (new DataParcel(parcel)).data;
        workSpec.output = (new DataParcel(parcel)).data;
        workSpec.initialDelay = parcel.readLong();
        workSpec.intervalDuration = parcel.readLong();
        workSpec.flexDuration = parcel.readLong();
        workSpec.runAttemptCount = parcel.readInt();
        workSpec.constraints = ((ConstraintsParcel) parcel.readParcelable(WorkSpecParcel.class.getClassLoader())).constraints;
        workSpec.backoffPolicy = WorkTypeConverters.intToBackoffPolicy(parcel.readInt());
        workSpec.backoffDelayDuration = parcel.readLong();
        workSpec.lastEnqueueTime = parcel.readLong();
        workSpec.scheduleRequestedAt = parcel.readLong();
        workSpec.expedited = parcel.readInt() == 1;
        workSpec.outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(parcel.readInt());
        // The id string read first becomes both the WorkSpec's id and the wrapper's UUID; a
        // malformed id throws IllegalArgumentException here, after all other fields have been
        // read.
        this.workSpec = new WorkSpecWithTagsImpl(UUID.fromString(id), workSpec, tags);
    }
}
