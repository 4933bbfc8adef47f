/*
 * An Rx Action that clears a flag on one of three owners, chosen by kind. Kind 0 posts false to an
 * AddressListViewModel's loading, kind 1 posts false to a TransferViewModel's completed, and any
 * other kind calls setLoading(false) on a RegisterPasswordFragment. The target is stored as Object
 * and cast inside run, so a kind that does not match the target's class throws ClassCastException
 * only when the action runs.
 */
package addresses;

import app.signup.RegisterPasswordFragment;
import app.viewstate.TransferViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ClearFlagTask implements io.reactivex.rxjava3.functions.Action {
    public final int kind;
    public final Object target;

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
                TransferViewModel viewModel = (TransferViewModel) target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.completed.postValue(Boolean.FALSE);
                break;
            }
            default: {
                RegisterPasswordFragment fragment = (RegisterPasswordFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.reflect.KProperty<Object>[] properties = RegisterPasswordFragment.delegatedProperties;
                fragment.setLoading(false);
            }
        }
    }

    public ClearFlagTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
