/*
 * Event holding a deposit ticket, posted by fetchTicket and by TicketTask mode 0; the constructor
 * throws on null.
 */
package app.deposit;

import app.account.model.DepositTicket2;
import kotlin.jvm.internal.Intrinsics;

public final class TicketLoadedState implements DepositUiEvent {
    public final DepositTicket2 ticket;

    public TicketLoadedState(DepositTicket2 depositTicket2) {
        Intrinsics.checkNotNullParameter(depositTicket2, "ticket");
        this.ticket = depositTicket2;
    }
}
