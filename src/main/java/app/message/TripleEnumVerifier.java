/*
 * Accepts exactly 0, 1 and 2; 3 and negative values are out of range.
 */
package app.message;

public final class TripleEnumVerifier implements EnumValueVerifier {

    public static final TripleEnumVerifier INSTANCE = new TripleEnumVerifier();

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2;
    }
}
