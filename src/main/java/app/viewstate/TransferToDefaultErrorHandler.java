/*
 * Reports a transfer-to-default error as a failed TransferResult whose message is a stack-trace
 * text tagged "transferToDefault".
 */
package app.viewstate;

import app.ui.widget.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransferToDefaultErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final TransferViewModel viewModel;

    public TransferToDefaultErrorHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        // Mask 4 nulls the response and keeps the text as the message.
        this.viewModel.state.postValue(new TransferResult(false, ViewUtilsKt.getStackTraceText(throwable, "transferToDefault"), null, 4));
        return Unit.INSTANCE;
    }
}
