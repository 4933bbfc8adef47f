/*
 * Event value pairing a FuturesAccountUpdate with an update time; two events are equal only when
 * both the data and the timestamp match, and the hash and text form combine both fields.
 */
package app.event;

import app.model2.FuturesAccountUpdate;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class FuturesUserAccountUpdate {

    public final FuturesAccountUpdate data;
    public final long updateTime;

    public FuturesUserAccountUpdate(FuturesAccountUpdate data, long updateTime) {
        this.data = data;
        this.updateTime = updateTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FuturesUserAccountUpdate)) {
                return false;
            }

            FuturesUserAccountUpdate futuresUserAccountUpdate = (FuturesUserAccountUpdate) obj;
            if (!Intrinsics.areEqual(this.data, futuresUserAccountUpdate.data)) {
                return false;
            }

            // The same data with a different timestamp still counts as a different event.
            if (this.updateTime != futuresUserAccountUpdate.updateTime) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Long.hashCode folds the high half into the low half: updateTime 5 with a data hash of 2
        // gives 2*31 + 5 = 67, while 2^32 + 1 folds to 0.
        return (this.data.hashCode() * 31) + Long.valueOf(this.updateTime).hashCode();
    }

    public final String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("FuturesUserAccountUpdate(data=");
        sb.append(this.data);
        sb.append(", updateTime=");
        sb.append(this.updateTime);
        sb.append(')');
        return sb.toString();
    }
}
