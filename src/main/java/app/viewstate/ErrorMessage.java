/*
 * Holds an error text for observers; no null check is applied.
 */
package app.viewstate;

public final class ErrorMessage implements ConversionState {
    public final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }
}
