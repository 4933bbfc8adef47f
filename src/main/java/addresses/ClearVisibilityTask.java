/*
 * An Rx Action with two branches. Kind 0 posts loading false on an AddressListViewModel, and every
 * other kind posts completed false on a TransferViewModel. The owner must be an instance of the
 * class its kind selects, or the cast in run throws.
 */
package addresses;

import app.activities.HandlerViewModel;
import app.viewstate.TransferViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ClearVisibilityTask implements io.reactivex.rxjava3.functions.Action {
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
            default: {
                TransferViewModel viewModel = (TransferViewModel) owner;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.completed.postValue(Boolean.FALSE);
            }
        }
    }

    public ClearVisibilityTask(HandlerViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
