package addresses;

import account.session.UserSessionViewModel;
import androidx.lifecycle.q0_2;
import app.viewstate.TransferViewModel;
import fu.k_2;

public final class ClearLiveFlagTask implements wr.a_2 {
    public final int kind;
    public final q0_2 target;

    @Override
    public final void run() {
        // kind picks how target is cast: 0 AddressListViewModel, 1 UserSessionViewModel, any other
        // value TransferViewModel. A mismatched target throws ClassCastException.
        switch (kind) {
            case 0: {
                AddressListViewModel viewModel = (AddressListViewModel) target;
                k_2.g(viewModel, "this$0");
                viewModel.loading.k(Boolean.FALSE);
                break;
            }
            case 1: {
                UserSessionViewModel viewModel = (UserSessionViewModel) target;
                k_2.g(viewModel, "this$0");
                viewModel.loggingIn.k(Boolean.FALSE);
                break;
            }
            default: {
                TransferViewModel viewModel = (TransferViewModel) target;
                k_2.g(viewModel, "this$0");
                viewModel.completed.l(Boolean.FALSE);
            }
        }
    }

    /**
     * Parameters come as target then kind, the reverse of the field order.
     */
    public ClearLiveFlagTask(q0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
