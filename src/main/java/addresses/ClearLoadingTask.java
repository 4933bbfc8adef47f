/*
 * An Rx Action that resets a boolean LiveData on a HandlerViewModel, chosen by kind. Kind 0 posts
 * loading false on AddressListViewModel, kind 1 posts enabledState false on DepositViewModel, and
 * any other kind posts completed false on TransferViewModel. Each branch casts owner to its own
 * class, so the constructor's kind must match the object passed in, or run throws
 * ClassCastException.
 */
package addresses;

import app.deposit.DepositViewModel;
import app.viewstate.TransferViewModel;
import app.activities.HandlerViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ClearLoadingTask implements io.reactivex.rxjava3.functions.Action {
    public final int kind;
    public final HandlerViewModel owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AddressListViewModel viewModel = (AddressListViewModel) owner;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.loading.postValue(Boolean.FALSE);
                break;
            }
            case 1: {
                DepositViewModel viewModel = (DepositViewModel) owner;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.enabledState.postValue(Boolean.FALSE);
                break;
            }
            default: {
                TransferViewModel viewModel = (TransferViewModel) owner;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.completed.postValue(Boolean.FALSE);
            }
        }
    }

    public ClearLoadingTask(HandlerViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
