package addresses;

import app.activities.HandlerViewModel;
import app.viewstate.TransferViewModel;
import fu.k_2;

public final class ClearVisibilityTask implements wr.a_2 {
    public final int kind;
    public final HandlerViewModel owner;

    @Override
    public final void run() {
        // kind 0 casts owner to AddressListViewModel, and every other value casts it to
        // TransferViewModel. A mismatched owner throws ClassCastException.
        switch (kind) {
            case 0: {
                AddressListViewModel viewModel = (AddressListViewModel) owner;
                k_2.g(viewModel, "this$0");
                viewModel.loading.k(Boolean.FALSE);
                break;
            }
            default: {
                TransferViewModel viewModel = (TransferViewModel) owner;
                k_2.g(viewModel, "this$0");
                viewModel.completed.k(Boolean.FALSE);
            }
        }
    }

    public ClearVisibilityTask(HandlerViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
