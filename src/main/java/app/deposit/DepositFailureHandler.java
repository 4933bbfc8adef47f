/*
 * Failure callback that takes a Throwable, prints its stack trace, then passes that same throwable
 * and the captured view model to DepositViewModel.onError, and returns Unit.
 */
package app.deposit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DepositFailureHandler extends Lambda implements Function1 {
    public final DepositViewModel viewModel;
    public DepositFailureHandler(DepositViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        throwable.printStackTrace();
        DepositViewModel.onError(viewModel, throwable);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
