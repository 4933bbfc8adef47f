package app.viewstate;

/**
 * Posted when converting the small balances (updating the account's products) failed; holds the
 * failure, whose HTTP error body the convert screen shows.
 */
public final class ConversionFailed implements ConversionState {
    public final Throwable throwable;

    public ConversionFailed(Throwable throwable) {
        this.throwable = throwable;
    }
}
