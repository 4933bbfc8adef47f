/*
 * Holds one int constant, DEFAULT_VALUE, set to zero when the class initializes.
 */
package app.codec;

import java.util.HashMap;

public final class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HashMap<>();
    }
}
