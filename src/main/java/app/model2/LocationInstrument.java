/*
 * Wraps the JSON "filters" array as an ArrayList of LocationInstrumentFilter. The no-argument
 * constructor delegates with null, so the list may be absent. Equality and hashing go straight to
 * the list, so two wrappers are equal when their lists are equal under ArrayList.equals, which
 * compares elements in order.
 */
package app.model2;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;

public final class LocationInstrument {

    @SerializedName("filters")
    private ArrayList<LocationInstrumentFilter> filters;

    public LocationInstrument() {
        // Passes null, so callers of getFilters must handle a missing list.
        this(null);
    }

    @Override
    public final String toString() {
        return MiscHelpers.newBuilder("LocationInstrument(filters=").append(this.filters).append(')').toString();
    }

    public LocationInstrument(ArrayList<LocationInstrumentFilter> filters) {
        this.filters = filters;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it are seen by this object
     * and alter its hashCode.
     */
    public final ArrayList<LocationInstrumentFilter> getFilters() {
        return this.filters;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof LocationInstrument))
            return false;
        LocationInstrument that = (LocationInstrument) other;
        return Intrinsics.areEqual(this.filters, that.filters);
    }

    @Override
    public final int hashCode() {
        return this.filters == null ? 0 : this.filters.hashCode();
    }
}
