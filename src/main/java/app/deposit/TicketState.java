/*
 * Event wrapping a deposit ticket; unlike TicketLoadedState, it accepts null.
 */
package app.deposit;

import app.account.model.DepositTicket2;

public final class TicketState implements DepositUiEvent {
    public final DepositTicket2 ticket;

    public TicketState(DepositTicket2 depositTicket2) {
        this.ticket = depositTicket2;
    }
}
