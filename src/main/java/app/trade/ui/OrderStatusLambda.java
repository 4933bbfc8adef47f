/*
 * Reacts to deposit UI events for CancelDepositDialog, using a status text to decide whether to
 * show the pending warning, load the ticket again, or close the dialog and ask the parent to
 * retry. Timer events carry a status code. Ticket-loaded events carry the ticket, which is
 * reported to the parent before its status is checked. Other event types are ignored.
 */
package app.trade.ui;

import android.content.Context;

import com.obderen.android.ui.custom.WarningMessage;

import app.account.model.DepositTicket2;
import app.deposit.DepositUiEvent;
import app.deposit.DepositViewModel;
import app.deposit.TicketLoadedState;
import app.deposit.TimerState;
import kotlin.text.StringsKt;
import app.ui.widget.ViewUtilsKt;

public final class OrderStatusLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CancelDepositDialog fragment;

    public OrderStatusLambda(CancelDepositDialog cancelDepositDialog) {
        super(1);
        this.fragment = cancelDepositDialog;
    }

    @Override
    public final Object invoke(Object input) {
        DepositUiEvent depositUiEvent = (DepositUiEvent) input;
        if (depositUiEvent instanceof TimerState) {
            TimerState timerState = (TimerState) depositUiEvent;
            // These are case-insensitive substring checks, so any code containing pending or new
            // shows the warning, including one where new sits inside a longer word.
            if (StringsKt.contains(timerState.code, "pending", true) || StringsKt.contains(timerState.code, "new", true)) {
                CancelDepositDialog cancelDepositDialog = this.fragment;
                kotlin.reflect.KProperty<Object>[] properties = CancelDepositDialog.propertyReferences;
                WarningMessage warningMessage = cancelDepositDialog.getBinding().statusMessage;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(warningMessage, "binding.statusMessage");
                ViewUtilsKt.setVisible(warningMessage, true);
            } else {
                // Any other timer code asks the view model to load the ticket again, using the
                // dialog's context.
                DepositViewModel depositViewModel = (DepositViewModel) this.fragment.viewModel.getValue();
                DepositTicket2 ticket = CancelDepositDialog.getTicket(this.fragment);
                Context context = this.fragment.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                depositViewModel.fetchTicket(ticket, context);
            }
        } else if (depositUiEvent instanceof TicketLoadedState) {
            CancelDepositDialog.CancelDepositDialogParent parentListener = CancelDepositDialog.getParentListener(this.fragment);
            TicketLoadedState ticketLoadedState = (TicketLoadedState) depositUiEvent;
            // The parent hears about every loaded ticket, even one whose status is null.
            parentListener.onStatusChecked(ticketLoadedState.ticket);
            String status = ticketLoadedState.ticket.getStatus();
            if (status != null) {
                CancelDepositDialog cancelDepositDialog = this.fragment;
                // The two status checks are independent ifs, so a status matching both groups
                // shows the warning and also dismisses.
                if (StringsKt.contains(status, "pending", true) || StringsKt.contains(status, "new", true)) {
                    WarningMessage warningMessage = cancelDepositDialog.getBinding().statusMessage;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(warningMessage, "binding.statusMessage");
                    ViewUtilsKt.setVisible(warningMessage, true);
                }
                if (StringsKt.contains(status, "processed", true) || StringsKt.contains(status, "rejected", true)) {
                    // A processed or rejected status closes the dialog and then calls the parent
                    // listener's onRetry.
                    cancelDepositDialog.dismiss();
                    ((CancelDepositDialog.CancelDepositDialogParent) cancelDepositDialog.parentListener.getValue()).onRetry();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
