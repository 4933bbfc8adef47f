/*
 * Wraps one LeverageUpdate in a final field and takes its equality, hash and text form from the
 * wrapped value.
 */
package app.event;

import app.model2.LeverageUpdate;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UiHelpers;

public final class FuturesLeverageUpdate {

    public final LeverageUpdate data;

    public FuturesLeverageUpdate(LeverageUpdate data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FuturesLeverageUpdate)) {
                return false;
            }

            FuturesLeverageUpdate futuresLeverageUpdate = (FuturesLeverageUpdate) obj;
            // This comparison tolerates null, so two wrappers with null data are equal; otherwise
            // LeverageUpdate.equals decides.
            if (!Intrinsics.areEqual(this.data, futuresLeverageUpdate.data)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Equal wrappers hold equal data, so reusing the data's hash keeps the equals-hashCode
        // contract.
        return this.data.hashCode();
    }

    public final String toString() {
        StringBuilder sb = unnamed.UiHelpers.builderOf("FuturesLeverageUpdate(data=");
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }
}
