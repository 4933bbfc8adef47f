/*
 * Reports a coin-transfer outcome with an optional message and an optional TransferCoinResponse.
 */
package app.viewstate;

import app.transfer.model.TransferCoinResponse;

public final class TransferResult implements ConversionState {
    public final boolean success;
    public final String message;
    public final TransferCoinResponse response;

    /**
     * Bit 2 of mask nulls message and bit 4 nulls response. Success passes 2 to keep the response;
     * failure passes 4 to keep the message.
     */
    public TransferResult(boolean success, String message, TransferCoinResponse response, int mask) {
        message = (mask & 2) != 0 ? null : message;
        response = (mask & 4) != 0 ? null : response;
        this.success = success;
        this.message = message;
        this.response = response;
    }
}
