/*
 * Handles a failed futures config request. With showDialog set, it passes the error to reportError
 * with code "ERR:06"; otherwise it posts a failed ReloadInitUserResult whose text is the error
 * message followed by " ERR:06".
 */
package account.session;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BalanceLoadErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final Context context;
    public final boolean showDialog;
    public final UserSessionViewModel viewModel;

    public BalanceLoadErrorHandler(boolean showDialog, UserSessionViewModel userSessionViewModel, Context context) {
        super(1);
        this.showDialog = showDialog;
        this.viewModel = userSessionViewModel;
        this.context = context;
    }

    @Override
    public final Unit invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.showDialog) {
            UserSessionViewModel.reportError(this.viewModel, it, "ERR:06");
        } else {
            // For example, a message "timeout" becomes "timeout ERR:06", and a null message
            // becomes "null ERR:06" through string concatenation.
            this.viewModel.reloadResult.postValue(new ReloadInitUserResult(false, it.getMessage() + " ERR:06"));
        }
        return Unit.INSTANCE;
    }
}
