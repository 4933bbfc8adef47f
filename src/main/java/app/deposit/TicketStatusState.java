/*
 * Event pairing a deposit ticket with a label; TicketTask fills the label from the stored user's
 * KYC name, or "--".
 */
package app.deposit;

import app.account.model.DepositTicket2;

public final class TicketStatusState implements DepositUiEvent {
    public final String statusLabel;
    public final DepositTicket2 ticket;

    public TicketStatusState(DepositTicket2 depositTicket2, String str) {
        this.ticket = depositTicket2;
        this.statusLabel = str;
    }
}
