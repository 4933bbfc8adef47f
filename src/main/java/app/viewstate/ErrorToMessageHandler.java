/*
 * Reports any Throwable to observers as an ErrorMessage holding the exception's message text.
 */
package app.viewstate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorToMessageHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final TransferViewModel viewModel;

    public ErrorToMessageHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        String message = throwable.getMessage();
        // A Throwable without a message yields an empty string rather than null.
        if (message == null) {
            message = "";
        }
        this.viewModel.state.postValue(new ErrorMessage(message));
        return Unit.INSTANCE;
    }
}
