/*
 * Takes a DepositTicket2, saves it through SharedPrefUtil.saveDepositTicket, then emits it on the
 * owning TicketViewModel's ticketUpdateEvent. Saving comes before the emit, and an argument of any
 * other type fails the cast.
 */
package app.activities;

import com.obderen.android.core.data.SharedPrefUtil;

import app.account.model.DepositTicket2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WithdrawTicketHandler extends Lambda implements Function1 {
    public final TicketViewModel owner;

    public WithdrawTicketHandler(TicketViewModel ticketViewModel) {
        super(1);
        this.owner = ticketViewModel;
    }

    @Override
    public Unit invoke(Object obj) {
        DepositTicket2 depositTicket = (DepositTicket2) obj;
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        SharedPrefUtil.saveDepositTicket(depositTicket);
        this.owner.ticketUpdateEvent.onNext(depositTicket);
        return Unit.INSTANCE;
    }
}
