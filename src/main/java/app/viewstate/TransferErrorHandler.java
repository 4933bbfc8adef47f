/*
 * Reports an internal-transfer error as a MessageState holding a stack-trace text tagged
 * "transferInternal".
 */
package app.viewstate;

import app.ui.widget.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransferErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final TransferViewModel viewModel;

    public TransferErrorHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        // MessageState rejects null, so the stack-trace text must be non-null.
        this.viewModel.state.postValue(new MessageState(ViewUtilsKt.getStackTraceText(throwable, "transferInternal")));
        return Unit.INSTANCE;
    }
}
