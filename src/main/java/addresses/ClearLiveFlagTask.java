/*
 * An Rx Action that resets a boolean LiveData on a ViewModel, chosen by kind. Kind 0 posts loading
 * false on AddressListViewModel, kind 1 posts loggingIn false on UserSessionViewModel, and any
 * other kind sets completed false on TransferViewModel. The default branch uses setValue rather
 * than postValue, so it must run on the main thread, while the other two may run on any thread.
 */
package addresses;

import account.session.UserSessionViewModel;
import androidx.lifecycle.ViewModel;
import app.viewstate.TransferViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ClearLiveFlagTask implements io.reactivex.rxjava3.functions.Action {
    public final int kind;
    public final ViewModel target;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AddressListViewModel viewModel = (AddressListViewModel) target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.loading.postValue(Boolean.FALSE);
                break;
            }
            case 1: {
                UserSessionViewModel viewModel = (UserSessionViewModel) target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.loggingIn.postValue(Boolean.FALSE);
                break;
            }
            default: {
                TransferViewModel viewModel = (TransferViewModel) target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.completed.setValue(Boolean.FALSE);
            }
        }
    }

    public ClearLiveFlagTask(ViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
