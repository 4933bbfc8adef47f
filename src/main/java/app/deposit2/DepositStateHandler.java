/*
 * Reacts to each DepositUiEvent from the deposit view model by updating the deposit conditions
 * fragment and its parent deposit view. A toggle event sets the fragment's initialized flag, which
 * DepositSubmitAction later reads to choose between sending a ticket and showing the KYC prompt. A
 * ticket event hands the ticket to the parent and asks the view model to fetch it. A loaded ticket
 * refreshes the parent, and the three error events end the next button's loading state and show a
 * message.
 */
package app.deposit2;

import android.content.Context;
import com.obderen.android.gl.R;
import app.deposit.DepositUiEvent;
import app.deposit.DepositViewModel;
import app.deposit.ExceptionState;
import app.deposit.NetworkErrorState;
import app.deposit.TicketLoadedState;
import app.deposit.TicketState;
import app.deposit.ToggleState;
import app.deposit.UnknownErrorState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.account.model.DepositTicket2;

// Handles the deposit events of the deposit view model in the deposit conditions fragment.
public final class DepositStateHandler extends Lambda<Unit> implements Function1<DepositUiEvent, Unit> {

    public final DepositConditionsFragment fragment;

    /**
     * Handles deposit events from the deposit view model.
     *
     * @param fragment The deposit conditions fragment.
     */
    public DepositStateHandler(DepositConditionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(DepositUiEvent o) {
        DepositUiEvent event = (DepositUiEvent) o;

        // Handle deposit events from the deposit view model.
        if (event instanceof ToggleState) {
            // The visible value becomes the gate for submission: false makes a press of the next
            // button show the KYC prompt instead of sending a ticket.
            this.fragment.initialized = ((ToggleState) event).visible;
        } else if (event instanceof TicketState) {
            DepositView depositView = DepositConditionsFragment.getParentDepositFragment(this.fragment);
            TicketState ticketState = (TicketState) event;
            // The parent shows the ticket's account before the view model fetches that same
            // ticket; requireContext throws if the fragment is no longer attached.
            depositView.setAccount(ticketState.ticket);
            DepositViewModel viewModel = this.fragment.getViewModel();
            DepositTicket2 fetchTicket = ticketState.ticket;
            Context requireContext = this.fragment.requireContext();
            viewModel.fetchTicket(fetchTicket, requireContext);
        } else if (event instanceof TicketLoadedState) {
            // The parent is reloaded, then given the loaded ticket, and its progress is hidden
            // last, in that order.
            DepositConditionsFragment.getParentDepositFragment(this.fragment).reload();
            DepositConditionsFragment.getParentDepositFragment(this.fragment).setAccount(((TicketLoadedState) event).ticket);
            DepositConditionsFragment.getParentDepositFragment(this.fragment).hideProgress();
        } else if (event instanceof ExceptionState) {
            // Each error branch first undoes the loading state that DepositSubmitAction sets on
            // the next button at submission. Events of any other type fall through with no effect.
            DepositConditionsFragment.setNextButtonLoading(this.fragment, false);
            DepositConditionsFragment.showMessage(this.fragment, ((ExceptionState) event).message);
        } else if (event instanceof NetworkErrorState) {
            DepositConditionsFragment.setNextButtonLoading(this.fragment, false);
            DepositConditionsFragment fragment1 = this.fragment;
            String string = fragment1.getString(R.string.error_no_connection);
            DepositConditionsFragment.showMessage(fragment1, string);
        } else if (event instanceof UnknownErrorState) {
            DepositConditionsFragment.setNextButtonLoading(this.fragment, false);
            DepositConditionsFragment fragment2 = this.fragment;
            String string2 = fragment2.getString(R.string.server_error);
            DepositConditionsFragment.showMessage(fragment2, string2);
        }

        return Unit.INSTANCE;
    }
}
