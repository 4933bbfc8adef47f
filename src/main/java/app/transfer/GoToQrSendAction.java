/*
 * Opens the QR send flow from the withdrawal screen: it sets isFiatInputEdited, hides the soft
 * keyboard for the fragment's view, then asks MainActivity to go to QR send.
 */
package app.transfer;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obderen.android.utils.GeneralHelper;

public final class GoToQrSendAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WalletWithdrawFragment fragment;

    @Override
    public final Object invoke() {
        this.fragment.isFiatInputEdited = true;
        GeneralHelper generalHelper = GeneralHelper.instance;
        // requireActivity and requireView throw IllegalStateException when the fragment is
        // detached or has no view, so this must run while the screen is shown.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        View requireView = this.fragment.requireView();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
        generalHelper.hideKeyboard(requireActivity, requireView);
        this.fragment.getMainActivity().goToQrSend();
        return kotlin.Unit.INSTANCE;
    }

    public GoToQrSendAction(WalletWithdrawFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
