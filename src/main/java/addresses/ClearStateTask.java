/*
 * An Rx Action that clears a busy state, chosen by kind. Kind 0 posts loading false on an
 * AddressListViewModel, which is how loadAddresses uses it, and kind 1 posts completed false on a
 * TransferViewModel. Any other kind calls setLoading(false) on an AmountFragment. The target is
 * held as Object and cast in run, so a mismatched kind fails only when the action fires.
 */
package addresses;

import app.trade.ui.AmountFragment;
import app.viewstate.TransferViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ClearStateTask implements io.reactivex.rxjava3.functions.Action {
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
                AmountFragment amountFragment = (AmountFragment) target;
                kotlin.reflect.KProperty<Object>[] properties = AmountFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(amountFragment, "this$0");
                amountFragment.setLoading(false);
            }
        }
    }

    public ClearStateTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
