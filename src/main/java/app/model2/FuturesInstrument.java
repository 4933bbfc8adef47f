/*
 * Maps a JSON object holding a name and a list of instrument strings, both null until filled. Only
 * the list has a getter. equals and hashCode cover both fields and tolerate nulls; the list is
 * compared with List.equals, so the same strings in another order make a different value.
 */
package app.model2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;

public final class FuturesInstrument {

    @SerializedName("name")
    private String name;

    @SerializedName("instruments")
    private List<String> instruments;

    public FuturesInstrument() {
        this.name = null;
        this.instruments = null;
    }

    public final List<String> getInstruments() {
        return instruments;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FuturesInstrument))
            return false;
        FuturesInstrument that = (FuturesInstrument) other;
        if (!Intrinsics.areEqual(this.name, that.name))
            return false;
        // Two instances whose lists are both null are equal when their names are also equal.
        return Intrinsics.areEqual(this.instruments, that.instruments);
    }

    @Override
    public final int hashCode() {
        // Null fields contribute 0, so an instance with both fields null hashes to 0.
        return (this.name == null ? 0 : this.name.hashCode()) * 31 +
                (this.instruments == null ? 0 : this.instruments.hashCode());
    }

    @Override
    public final String toString() {
        return unnamed.UiHelpers.builderOf("FuturesInstrument(name=").append(this.name)
                .append(", instruments=").append(this.instruments).append(')').toString();
    }
}
