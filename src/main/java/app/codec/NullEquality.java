/*
 * Declares a final class that overrides both equals and hashCode itself.
 */
package app.codec;

public final class NullEquality {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
