/*
 * Writes a worker.WorkQuery into a Parcel and rebuilds it from one. ids go as a count followed by
 * UUID strings, unique names and tags as string lists, and states as a count followed by integers
 * from WorkTypeConverters. The Parcel constructor reads these back in exactly that order, fills
 * the four lists of a WorkQuery.Builder and constructs the query. It rejects a query whose four
 * lists are all empty.
 */
package work.parcel;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import worker.WorkInfo;
import worker.WorkQuery;

import app.work.tags.WorkTypeConverters;

@SuppressLint("BanParcelableUsage")
public final class WorkQueryParcel implements Parcelable {
    public static final Parcelable.Creator<WorkQueryParcel> CREATOR = new Parcelable.Creator() {

        public Object createFromParcel(Parcel parcel) {
            return new WorkQueryParcel(parcel);
        }

        public Object[] newArray(int i) {
            return new WorkQueryParcel[i];
        }
    };
    public final WorkQuery workQuery;

    public int describeContents() {
        return 0;
    }

    /**
     * Layout: int idCount, idCount strings, the uniqueNames list, the tags list, int stateCount,
     * stateCount ints; both counts are written even when zero.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        List<UUID> list = workQuery.ids;
        parcel.writeInt(list.size());
        if (!list.isEmpty()) {
            for (UUID uuid : list) {
                parcel.writeString(uuid.toString());
            }

        }

        parcel.writeStringList(workQuery.uniqueNames);
        parcel.writeStringList(workQuery.tags);
        List<WorkInfo.State> states = workQuery.states;
        parcel.writeInt(states.size());
        if (!states.isEmpty()) {
            for (WorkInfo.State st : states) {
                // States travel as the converter's integers, so intToState on the reading side
                // must map each one back to the same state.
                parcel.writeInt(WorkTypeConverters.stateToInt(st));
            }

        }
    }

    public WorkQueryParcel(Parcel parcel) {
        super();
        // Stays the shared immutable empty list when the count is zero or negative; below, it is
        // only read, through addAll.
        List<UUID> ids = Collections.emptyList();
        int count = parcel.readInt();

        if (count > 0) {
            ids = new ArrayList<>(count);

            for(int i = 0; i < count; ++i) {
                // UUID.fromString throws IllegalArgumentException for a string that is not a UUID.
                ids.add(UUID.fromString(parcel.readString()));
            }
        }

        ArrayList uniqueNames = parcel.createStringArrayList();
        ArrayList tags = parcel.createStringArrayList();
        List<WorkInfo.State> states = Collections.emptyList();

        count = parcel.readInt();
        if (count > 0) {
            states = new ArrayList<>(count);
            for(int i = 0; i < count; ++i) {
                states.add(WorkTypeConverters.intToState(parcel.readInt()));
            }
        } WorkQuery.Builder builder = new WorkQuery.Builder();

        builder.ids.addAll(ids);
        builder.uniqueNames.addAll(uniqueNames);
        builder.tags.addAll(tags);
        builder.states.addAll(states);

        // Example: a query whose only non-empty list is tags ["sync"] passes; one with all four
        // lists empty throws here, so such a query cannot make the round trip.
        if (!builder.ids.isEmpty() || !builder.uniqueNames.isEmpty() || !builder.tags.isEmpty() || !builder.states.isEmpty()) {
            this.workQuery = new WorkQuery(builder);
        } else {
            throw new IllegalArgumentException("Must specify ids, uniqueNames, tags or states when building a WorkQuery");
        }
    }
}
