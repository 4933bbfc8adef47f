/*
 * Final class whose only members override Object's equals and hashCode.
 */
package app.codec;

public final class KeyWrapperB {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
