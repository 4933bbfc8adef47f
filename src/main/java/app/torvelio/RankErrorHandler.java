/*
 * Reports a rank-data fetch error by posting an MtConfigResult carrying the error text to the view
 * model's joinedStatusData.
 */
package app.torvelio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class RankErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final TorveLioViewModel viewModel;

    @Override
    public final Unit invoke(final Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        final String message = throwable.getMessage();
        // A null message becomes empty, giving " get rank data error", while a message "403" gives
        // "403 get rank data error".
        this.viewModel.joinedStatusData.postValue(new MtConfigResult(new StringBuilder().append(message == null ? "" : message).append(" get rank data error").toString()));
        return Unit.INSTANCE;
    }

    public RankErrorHandler(final TorveLioViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
