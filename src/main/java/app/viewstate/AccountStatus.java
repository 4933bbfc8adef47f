/*
 * Carries the outcome of an account request to observers: a success flag, a pair of strings, an
 * integer position and an optional error text.
 */
package app.viewstate;

import kotlin.Pair;

public final class AccountStatus implements ConversionState {
    public final boolean success;
    public final Pair<String, String> pair;
    public final int position;
    public final String errorMessage;

    /**
     * Each set bit in mask replaces an argument with a default: bit 2 sets pair to null, bit 4
     * sets position to -1, and bit 8 sets errorMessage to null. For example, mask 6 keeps only
     * success and errorMessage, so a position argument of 0 is stored as -1.
     */
    public AccountStatus(boolean success, Pair pair, int position, String errorMessage, int mask) {
        Pair pair2 = (mask & 2) != 0 ? null : pair;
        int intValue = (mask & 4) != 0 ? -1 : position;
        errorMessage = (mask & 8) != 0 ? null : errorMessage;
        this.success = success;
        this.pair = pair2;
        this.position = intValue;
        this.errorMessage = errorMessage;
    }
}
