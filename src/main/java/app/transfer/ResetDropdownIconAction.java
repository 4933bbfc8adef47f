/*
 * Restores the muted dropdown icon. The transaction type balloon registers this as its dismiss
 * listener, undoing the check icon shown while the balloon is open.
 */
package app.transfer;

import com.obderen.android.gl.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetDropdownIconAction extends Lambda implements Function0 {
    public final WalletTransactionFragment fragment;

    @Override
    public final Object invoke() {
        this.fragment.getBinding().dropdownIcon.setImageResource(R.drawable.ic_dropdown_muted);
        return Unit.INSTANCE;
    }

    public ResetDropdownIconAction(WalletTransactionFragment walletTransactionFragment) {
        super(0);
        this.fragment = walletTransactionFragment;
    }
}
