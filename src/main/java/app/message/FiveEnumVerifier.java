/*
 * Accepts exactly the integers 0 through 4; any other value, including negatives, is out of range.
 */
package app.message;

public final class FiveEnumVerifier implements EnumValueVerifier {

    public static final FiveEnumVerifier INSTANCE = new FiveEnumVerifier();

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3 || value == 4;
    }
}
