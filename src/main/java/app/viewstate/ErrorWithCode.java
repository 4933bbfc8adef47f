/*
 * Holds a numeric code together with a message; neither is validated.
 */
package app.viewstate;

public final class ErrorWithCode implements ConversionState {
    public final int code;
    public final String message;

    public ErrorWithCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
