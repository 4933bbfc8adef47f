/*
 * Handles a failed request with code "ERR:07". With showDialog set, the error goes to reportError;
 * otherwise a failed ReloadInitUserResult is posted.
 */
package account.session;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final Context context;
    public final boolean showDialog;
    public final UserSessionViewModel viewModel;

    public ProfileErrorHandler(boolean showDialog, UserSessionViewModel userSessionViewModel, Context context) {
        super(1);
        this.showDialog = showDialog;
        this.viewModel = userSessionViewModel;
        this.context = context;
    }

    @Override
    public final Unit invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.showDialog) {
            UserSessionViewModel.reportError(this.viewModel, it, "ERR:07");
        } else {
            // For example, a message "HTTP 500" is posted as "HTTP 500 ERR:07"; the code sets this
            // failure apart from the "ERR:06" handlers.
            this.viewModel.reloadResult.postValue(new ReloadInitUserResult(false, it.getMessage() + " ERR:07"));
        }
        return Unit.INSTANCE;
    }
}
