/*
 * Handles an error from a freedom-link check by building a stack-trace text tagged
 * "checkFreedomLink" and then posting Success.
 */
package app.viewstate;

import androidx.lifecycle.MutableLiveData;

import app.ui.widget.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FreedomLinkErrorHandler extends Lambda implements Function1 {
    public final TransferViewModel viewModel;

    public FreedomLinkErrorHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        Throwable throwable = (Throwable) object;
        Intrinsics.checkNotNullParameter(throwable, "it");
        MutableLiveData<app.viewstate.ConversionState> state = this.viewModel.state;
        ViewUtilsKt.getStackTraceText(throwable, "checkFreedomLink");
        // Observers get the same Success state that SaveSessionHandler posts, so the state alone
        // does not tell an error from a success.
        state.postValue(new Success());
        return Unit.INSTANCE;
    }
}
