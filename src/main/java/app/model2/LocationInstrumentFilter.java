/*
 * Associates a name with a list of integers under the "instruments" key, read from JSON. The
 * getters hand out the stored list itself, so a caller that changes it also changes this filter
 * and its hash code. Equality is by name and list contents.
 */
package app.model2;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LocationInstrumentFilter {

    @SerializedName("name")
    private String name = null;

    @SerializedName("instruments")
    private ArrayList<Integer> instruments = null;

    public final ArrayList<Integer> getInstruments() {
        return this.instruments;
    }
    public final String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LocationInstrumentFilter(name=");
        sb.append(this.name);
        sb.append(", instruments=");
        sb.append(this.instruments);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationInstrumentFilter)) {
            return false;
        }

        LocationInstrumentFilter filter = (LocationInstrumentFilter) other;
        if (!Intrinsics.areEqual(this.name, filter.name)) {
            return false;
        }

        // ArrayList equality compares element by element in order, so [1,2] and [2,1] make
        // different filters.
        if (!Intrinsics.areEqual(this.instruments, filter.instruments)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        int hash = (name == null ? 0 : name.hashCode()) * 31;

        ArrayList<Integer> ins = this.instruments;

        return hash + (ins != null ? ins.hashCode() : 0);
    }

    public LocationInstrumentFilter(String name, ArrayList<Integer> instruments) {
        this.name = name;
        this.instruments = instruments;
    }

    /**
     * The no-argument form leaves both fields null, so getInstruments can return null and callers
     * must check before iterating.
     */
    public LocationInstrumentFilter() {
        this(null, null);
    }
}
