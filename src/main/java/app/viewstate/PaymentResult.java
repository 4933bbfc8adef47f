/*
 * Reports a payment outcome with an optional message and an optional TransferResponse.
 */
package app.viewstate;

import app.model2.TransferResponse;

public final class PaymentResult implements ConversionState {
    public final boolean success;
    public final String message;
    public final TransferResponse response;

    /**
     * Bit 2 of mask nulls message and bit 4 nulls response; other bits leave both arguments as
     * passed.
     */
    public PaymentResult(boolean success, String message, TransferResponse response, int mask) {
        message = (mask & 2) != 0 ? null : message;
        response = (mask & 4) != 0 ? null : response;
        this.success = success;
        this.message = message;
        this.response = response;
    }
}
