/*
 * Maps each Throwable it receives through FuturesViewModel.mapError and emits the result on the
 * errorStream of the view model given to the constructor, exactly as ErrorForwarder does.
 */
package app.binance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorRelay extends Lambda implements Function1 {
    public final FuturesViewModel viewModel;

    public ErrorRelay(final FuturesViewModel vm) {
        super(1);
        this.viewModel = vm;
    }

    @Override
    public Object invoke(Object error) {
        Throwable throwable = (Throwable) error;
        this.viewModel.errorStream.onNext(FuturesViewModel.mapError(this.viewModel, throwable));
        return Unit.INSTANCE;
    }
}
