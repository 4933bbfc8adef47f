/*
 * Field-less class that overrides both equals and hashCode.
 */
package app.encoding;

public final class PlaceholderKey {
    @Override
    public boolean equals(Object o) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
