package app.model2;

import java.util.List;
import fu.k_2;
import ri.b_2;
import unnamed.MiscHelpers;

/**
 * Named group of instrument strings. Only the no-argument constructor exists, so both fields start
 * null.
 */
public final class FuturesInstrument {

    @b_2("name")
    private String name;

    @b_2("instruments")
    private List<String> instruments;

    public FuturesInstrument() {
        this.name = null;
        this.instruments = null;
    }

    /**
     * Returns the stored list itself, so changing it changes this object's equals and hashCode.
     */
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
        if (!k_2.b(this.name, that.name))
            return false;
        return k_2.b(this.instruments, that.instruments);
    }

    @Override
    public final int hashCode() {
        // The list hash depends on element order, so the same instruments in a different order
        // hash differently.
        return (this.name == null ? 0 : this.name.hashCode()) * 31 +
                (this.instruments == null ? 0 : this.instruments.hashCode());
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.m(MiscHelpers.newBuilder("FuturesInstrument(name=").append(this.name)
                .append(", instruments="), this.instruments, ')');
    }
}
