/*
 * Reports whether an action succeeded, with an optional message and an optional transfer result.
 */
package app.viewstate;

import app.api.model.TransferResultResponse;

public final class ActionResult implements ConversionState {
    public final boolean success;
    public final String message;
    public final TransferResultResponse result;

    /**
     * Bit 2 of mask nulls message and bit 4 nulls result. Success paths pass 2 and keep result;
     * error paths pass 4 and keep message.
     */
    public ActionResult(boolean success, String message, TransferResultResponse result, int mask) {
        message = (mask & 2) != 0 ? null : message;
        result = (mask & 4) != 0 ? null : result;
        this.success = success;
        this.message = message;
        this.result = result;
    }
}
