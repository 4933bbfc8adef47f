/*
 * Callbacks through which transaction list items report loaded and selected transfers, opened
 * products, opened order details and cancelled orders.
 */
package app.transaction;

import activity.ActivityModel;
import app.account.model.AccountDeposit;
import app.account.model.RequestTransferRequest;

// Callbacks for actions on transaction list items.
public interface TransactionCallbacks {
    void onTransactionLoaded(RequestTransferRequest transactionData);

    void onProductOpened(ActivityModel activityModel);

    void onOrderCancelled(AccountDeposit depositData);

    void onOrderDetailsOpened(AccountDeposit depositData);

    void onTransactionSelected(RequestTransferRequest transaction);
}
