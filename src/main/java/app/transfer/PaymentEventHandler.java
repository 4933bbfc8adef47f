/*
 * Reacts to transaction events on the withdraw fragment. An address update becomes the selected
 * contact and its address is shown; other events are ignored.
 */
package app.transfer;

import addresses.AddressUpdate;
import addresses.TransactionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaymentEventHandler extends Lambda<Unit> implements Function1<TransactionEvent, Unit> {
    public final WalletWithdrawFragment presenter;

    @Override
    public final Unit invoke(TransactionEvent event) {
        if ((event instanceof AddressUpdate)) {
            // selectedContact is assigned first because the next line reads the address back from
            // it.
            presenter.selectedContact = ((AddressUpdate) event).address;
            presenter.showAddress(presenter.selectedContact.getAddress(), true, ((AddressUpdate) event).address);
        }
        return Unit.INSTANCE;
    }

    public PaymentEventHandler(WalletWithdrawFragment walletWithdrawFragment) {
        super(1);
        this.presenter = walletWithdrawFragment;
    }
}
