package app.viewstate;

/**
 * Posted when updating the account's products failed; holds the failure.
 */
public final class ProductsFailed implements ConversionState {
    public final Throwable error;

    public ProductsFailed(Throwable error) {
        this.error = error;
    }
}
