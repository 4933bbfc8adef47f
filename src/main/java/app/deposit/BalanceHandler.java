/*
 * Callback of one argument that ignores its input and posts true to the view model's enabledState,
 * then returns Unit.
 */
package app.deposit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BalanceHandler extends Lambda implements Function1 {
    public final DepositViewModel viewModel;

    public BalanceHandler(DepositViewModel depositViewModel) {
        super(1);
        this.viewModel = depositViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        this.viewModel.enabledState.postValue(true);
        return Unit.INSTANCE;
    }
}
