/*
 * Runnable that posts a ticket event for its DepositViewModel. Mode 0 posts TicketLoadedState; any
 * other mode posts TicketStatusState with a label read from the stored user. loadDeposit schedules
 * it with mode 1 on the main thread.
 */
package app.deposit;

import app.account.model.DepositTicket2;
import app.model2.UserResponse;
import com.obderen.android.core.data.SharedPrefUtil;

public final class TicketTask implements Runnable {
    public final int mode;
    public final DepositViewModel owner;
    public final DepositTicket2 ticket;

    public TicketTask(DepositViewModel depositViewModel, DepositTicket2 depositTicket2, int i) {
        this.mode = i;
        this.owner = depositViewModel;
        this.ticket = depositTicket2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // TicketLoadedState throws here if the ticket is null.
                this.owner.uiState.postValue(new TicketLoadedState(this.ticket));
                return;
            default:
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                UserResponse userResponse = SharedPrefUtil.getObderenUser();
                String label;
                // A missing user and a null KYC name both fall back to "--".
                if (userResponse == null || (label = userResponse.getKycName()) == null) {
                    label = "--";
                }
                this.owner.uiState.postValue(new TicketStatusState(this.ticket, label));
                return;
        }
    }
}
