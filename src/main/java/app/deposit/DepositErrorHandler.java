/*
 * Handles a failed deposit-ticket request. It prints the throwable's stack trace, then posts an
 * ExceptionState to the view model's uiState, carrying text built from that error and the label
 * createDepositTicket.
 */
package app.deposit;

import app.ui.widget.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DepositErrorHandler extends Lambda implements Function1 {
    public final DepositViewModel viewModel;

    public DepositErrorHandler(DepositViewModel depositViewModel) {
        super(1);
        this.viewModel = depositViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        this.viewModel.uiState.postValue(new ExceptionState(ViewUtilsKt.getStackTraceText(error, "createDepositTicket")));
        return Unit.INSTANCE;
    }
}
