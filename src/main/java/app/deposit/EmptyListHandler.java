/*
 * Success callback for checkDeposit that posts EmptyState, true when the returned list has no
 * items; a null list throws at isEmpty.
 */
package app.deposit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class EmptyListHandler extends Lambda<Unit> implements Function1<List, Unit> {
    public final DepositViewModel viewModel;

    public EmptyListHandler(DepositViewModel depositViewModel) {
        super(1);
        this.viewModel = depositViewModel;
    }

    @Override
    public final Unit invoke(List list) {
        this.viewModel.uiState.postValue(new EmptyState(list.isEmpty()));
        return Unit.INSTANCE;
    }
}
