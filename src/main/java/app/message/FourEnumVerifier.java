/*
 * Accepts exactly 0, 1, 2 and 3; 4 and any negative value are rejected.
 */
package app.message;

public final class FourEnumVerifier implements EnumValueVerifier {

    public static final FourEnumVerifier INSTANCE = new FourEnumVerifier();

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
}
