/*
 * Error callback for loadDeposit that ignores which failure occurred and falls back to storage. If
 * the stored deposit response has the same ticket id as the ticket it was given, it posts
 * DepositLoadedState with that response; in every other case it posts NoDepositState.
 */
package app.deposit;

import app.account.model.DepositTicket2;
import app.model2.DepositResponse;
import com.obderen.android.core.data.SharedPrefUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DepositFallbackHandler extends Lambda implements Function1 {
    public final DepositTicket2 ticket;
    public final DepositViewModel viewModel;

    public DepositFallbackHandler(DepositTicket2 depositTicket2, DepositViewModel depositViewModel) {
        super(1);
        this.ticket = depositTicket2;
        this.viewModel = depositViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        // A null throwable throws here before storage is read.
        Intrinsics.checkNotNullParameter((Throwable) p0, "it");
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        DepositResponse depositApiResponse = SharedPrefUtil.getDepositApiResponse();
        // Falls back to the stored deposit when it belongs to the same ticket
        if (depositApiResponse != null) {
            Long l = depositApiResponse.getTicketId();
            DepositTicket2 depositTicket2 = this.ticket;
            // A null ticket yields a null id, which still takes part in the comparison below.
            Long l2 = depositTicket2 != null ? depositTicket2.getTicketId() : null;
            // areEqual compares the boxed ids by value and treats two nulls as equal, so a stored
            // response without an id matches a null ticket.
            if (Intrinsics.areEqual(l, l2)) {
                this.viewModel.uiState.postValue(new DepositLoadedState(depositApiResponse));
                return Unit.INSTANCE;
            }
        }
        this.viewModel.uiState.postValue(new NoDepositState());
        return Unit.INSTANCE;
    }
}
