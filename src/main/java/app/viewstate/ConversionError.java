package app.viewstate;

/**
 * Posted when the account's product list could not be read; holds the message to show.
 */
public final class ConversionError implements ConversionState {
    public final String message;

    public ConversionError(String message) {
        this.message = message;
    }
}
