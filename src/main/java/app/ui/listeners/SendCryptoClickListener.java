/*
 * Click listener for the external crypto send screen. Label 0 shows the coin panel, the
 * counterpart of the hiding action in the send action listener. Any other label hides the soft
 * keyboard and then calls the activity's goToQrSend.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.SendCryptoExternalFragment;
import com.obderen.android.utils.GeneralHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SendCryptoClickListener implements android.view.View.OnClickListener {
    public final com.obderen.android.ui.SendCryptoExternalFragment owner;
    public final int label;

    public SendCryptoClickListener(com.obderen.android.ui.SendCryptoExternalFragment sendCryptoExternalFragment, int n) {
        this.label = n;
        this.owner = sendCryptoExternalFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.label) {
            default: {
                SendCryptoExternalFragment fragment = this.owner;
                String string2 = SendCryptoExternalFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // isLeaving is set before the keyboard is hidden and navigation starts, so the
                // fragment already reads as leaving during those steps.
                fragment.isLeaving = true;
                GeneralHelper helper = GeneralHelper.INSTANCE;
                FragmentActivity fragmentActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
                View rootView = fragment.requireView();
                Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                // requireActivity and requireView throw when the fragment is detached or has no
                // view, so this click must arrive while the screen is shown.
                helper.hideKeyboard(fragmentActivity, rootView);
                MainActivity mainActivity = fragment.mainActivity;
                if (mainActivity != null) {
                    mainActivity.goToQrSend();
                    return;
                }
                return;
            }
            case 0: 
        }
        SendCryptoExternalFragment fragment = this.owner;
        String string3 = SendCryptoExternalFragment.TAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setCoinPanelVisible(true);
    }
}
