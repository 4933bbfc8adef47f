/*
 * Accepts exactly 0, 1 and 2, the same set TripleEnumVerifier accepts; any other value is
 * rejected.
 */
package app.message;

public final class SmallEnumVerifier implements EnumValueVerifier {

    public static final SmallEnumVerifier INSTANCE = new SmallEnumVerifier();

    @Override
    public final boolean isInRange(int value) {
        return (value == 0) || (value == 1) || (value == 2);
    }
}
