/*
 * Runnable posted for a fragment, with an integer kind that picks the fragment type and the
 * action. Kind 0 scrolls a stake-confirm screen's scroll view. Any other kind treats the fragment
 * as a withdraw screen and asks its wallet view model to recalculate the withdrawal fee from the
 * current amount text. The fragment must match the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.account.model.AccountPosition;
import app.model2.AccountProvider;
import app.presenter.WalletViewModel;
import com.obderen.android.ui.StakeConfirmFragment;
import com.obderen.android.ui.USDFWithdrawFragment;
import kotlin.reflect.KProperty;

public final class FragmentDeferredAction implements Runnable {
    public final Fragment fragment;
    /**
     * 0 selects the scroll action; any other value selects the fee calculation.
     */
    public final int kind;

    public FragmentDeferredAction(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                StakeConfirmFragment stakeConfirmFragment = (StakeConfirmFragment) this.fragment;
                KProperty<Object>[] kPropertyArr = StakeConfirmFragment.bindingProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stakeConfirmFragment, "this$0");
                // 130 is View.FOCUS_DOWN
                stakeConfirmFragment.getBinding().scrollView.i(130);
                return;
            }
            default: {
                USDFWithdrawFragment uSDFWithdrawFragment = (USDFWithdrawFragment) this.fragment;
                KProperty<Object>[] kPropertyArr2 = USDFWithdrawFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uSDFWithdrawFragment, "this$0");
                // The fee request runs only when the navigation arguments carry an account
                // provider; otherwise the runnable does nothing. The checkNotNull below, on the
                // provider read a second time, relies on this guard.
                if (uSDFWithdrawFragment.getArgs().accountProvider != null) {
                    WalletViewModel walletViewModel = (WalletViewModel) uSDFWithdrawFragment.walletViewModelLazy.getValue();
                    String obj = uSDFWithdrawFragment.getBinding().etWithdrawAmount.getText().toString();
                    AccountProvider accountProvider = uSDFWithdrawFragment.getArgs().accountProvider;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(accountProvider);
                    AccountPosition accountPosition = uSDFWithdrawFragment.getAccountPosition();
                    Context requireContext = uSDFWithdrawFragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // The amount goes in as raw field text, which may be empty, together with the
                    // current account position and the context.
                    walletViewModel.calculateWithdrawFee(obj, accountProvider, accountPosition, false, requireContext);
                    return;
                }
                return;
            }
        }
    }
}
