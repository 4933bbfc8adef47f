package listeners;

import app.model2.ValidateCryptoResponse;

/**
 * Zip function of the send screen's address checks (one reply per account position, in order):
 * the index of the first position whose address check passed, or -1 when none passed.
 */
public final class ValidationListMapper implements io.reactivex.rxjava3.functions.Function<Object[], Integer> {
    public static final ValidationListMapper INSTANCE = new ValidationListMapper();

    @Override
    public Integer apply(Object[] replies) {
        for (int i = 0; i < replies.length; i++) {
            if (replies[i] instanceof ValidateCryptoResponse && ((ValidateCryptoResponse) replies[i]).getResult()) {
                return i;
            }
        }
        return -1;
    }
}
