/*
 * Wraps the parsed transaction details for observers; null is not checked.
 */
package app.viewstate;

import app.api.model.TransactionDetails;

public final class TransactionState implements ConversionState {
    public final TransactionDetails transaction;

    public TransactionState(TransactionDetails transaction) {
        this.transaction = transaction;
    }
}
