/*
 * Turns a config-loading error into a failed InitMockDataResult posted to the view model's
 * productRefreshData.
 */
package app.torvelio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ConfigErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final TorveLioViewModel viewModel;

    @Override
    public final Unit invoke(final Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        final String message = throwable.getMessage();
        // A null message becomes the empty string, giving " get config error" with a leading
        // space; a message of "timeout" gives "timeout get config error".
        this.viewModel.productRefreshData.postValue(new InitMockDataResult(false, new StringBuilder().append(message == null ? "" : message).append(" get config error").toString()));
        return Unit.INSTANCE;
    }

    public ConfigErrorHandler(final TorveLioViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
