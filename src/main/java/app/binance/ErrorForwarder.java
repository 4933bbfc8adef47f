/*
 * Turns each Throwable it receives into a display message through FuturesViewModel.mapError. It
 * then pushes the result onto the errorStream of the view model it was built with.
 */
package app.binance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorForwarder extends Lambda implements Function1 {
    public final FuturesViewModel viewModel;

    public ErrorForwarder(final FuturesViewModel vm) {
        super(1);
        this.viewModel = vm;
    }

    @Override
    public Object invoke(Object errorObj) {
        Throwable error = (Throwable) errorObj;
        this.viewModel.errorStream.onNext(FuturesViewModel.mapError(this.viewModel, error));
        return Unit.INSTANCE;
    }
}
