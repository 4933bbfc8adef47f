/*
 * Handles a failed product config request the same way as BalanceLoadErrorHandler: showDialog
 * sends the error to reportError, and otherwise a failed ReloadInitUserResult is posted.
 */
package account.session;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionLoadErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final Context context;
    public final boolean showDialog;
    public final UserSessionViewModel viewModel;

    public PermissionLoadErrorHandler(boolean showDialog, UserSessionViewModel userSessionViewModel, Context context) {
        super(1);
        this.showDialog = showDialog;
        this.viewModel = userSessionViewModel;
        this.context = context;
    }

    @Override
    public final Unit invoke(Throwable it) {
        // A null throwable throws before either branch runs.
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.showDialog) {
            // Uses the same "ERR:06" code as the futures failure, so the code alone does not tell
            // the two requests apart.
            UserSessionViewModel.reportError(this.viewModel, it, "ERR:06");
        } else {
            this.viewModel.reloadResult.postValue(new ReloadInitUserResult(false, it.getMessage() + " ERR:06"));
        }
        return Unit.INSTANCE;
    }
}
