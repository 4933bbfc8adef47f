/*
 * Shared, stateless check that the protobuf runtime reaches through INSTANCE. It reports a number
 * as in range exactly when the branches below give it a nonzero kind.
 */
package proto;

import com.google.protobuf.Internal;

public final class EnumVerifier implements Internal.EnumVerifier
{
    public static final EnumVerifier INSTANCE;

    static {
        INSTANCE = new EnumVerifier();
    }

    @Override
    public final boolean isInRange(int n) {
        // Only the numbers 0, 1 and 2 map to a known kind
        int kind;
        if (n != 0) {
            kind = 2;
            if (n != 1) {
                kind = n != 2 ? 0 : 3;
            }
        }
        else {
            kind = 1;
        }
        return kind != 0;
    }
}
