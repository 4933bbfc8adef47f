/*
 * Success callback that posts the response's ref as a TextState. A null ref posts nothing, so the
 * screen keeps its previous event.
 */
package app.deposit;

import app.model2.DepositResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DepositIdHandler extends Lambda<Unit> implements Function1<DepositResponse, Unit> {
    public final DepositViewModel viewModel;

    public DepositIdHandler(DepositViewModel depositViewModel) {
        super(1);
        this.viewModel = depositViewModel;
    }

    @Override
    public final Unit invoke(DepositResponse depositResponse) {
        // A null response throws here.
        String str = depositResponse.getRef();
        if (str != null) {
            DepositViewModel depositViewModel = this.viewModel;
            depositViewModel.uiState.postValue(new TextState(str));
        }
        return Unit.INSTANCE;
    }
}
