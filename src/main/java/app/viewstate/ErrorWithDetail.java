package app.viewstate;

/**
 * A failed CreateWithdrawTicket: the server's error code, message and detail ("" when missing).
 */
public final class ErrorWithDetail implements ConversionState {
    public final int code;
    public final String message;
    public final String detail;

    public ErrorWithDetail(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
