/*
 * Handles a failure to create a futures account by clearing the completed flag and posting a
 * failed AccountStatus with the error's stack-trace text.
 */
package app.viewstate;

import android.util.Log;

import app.ui.widget.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FuturesAccountErrorHandler extends Lambda implements Function1 {
    public final TransferViewModel viewModel;

    public FuturesAccountErrorHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        Throwable throwable = (Throwable) object;
        Intrinsics.checkNotNullParameter(throwable, "it");
        Log.d("BaseActivity", "error in creating futures account");
        // setValue must run on the main thread, unlike the postValue calls used elsewhere. The
        // flag is updated at once, while the state is delivered later.
        this.viewModel.completed.setValue(Boolean.FALSE);
        // Mask 6 stores pair as null and position as -1, so the 0 passed here is not kept; only
        // the error text survives.
        this.viewModel.state.postValue(new AccountStatus(false, null, 0, ViewUtilsKt.getStackTraceText(throwable, "createFuturesAccount"), 6));
        return Unit.INSTANCE;
    }
}
