/*
 * Hides the soft keyboard for the external address fragment, then asks its main activity to open
 * the QR send screen.
 */
package app.addressbook;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obderen.android.utils.GeneralHelper;

public final class QrSendAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ExternalAddressFragment fragment;

    public QrSendAction(ExternalAddressFragment addWalletFragment) {
        super(0);
        this.fragment = addWalletFragment;
    }

    @Override
    public final Object invoke() {
        GeneralHelper generalHelper = GeneralHelper.instance;
        // requireActivity and requireView throw IllegalStateException if the fragment is not
        // attached or has no view, so this must run while the fragment is shown.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        View requireView = this.fragment.requireView();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
        // The keyboard is hidden first, so it is gone before the QR send screen replaces this one.
        generalHelper.hideKeyboard(requireActivity, requireView);
        ExternalAddressFragment.getMainActivity(this.fragment).goToQrSend();
        return kotlin.Unit.INSTANCE;
    }
}
