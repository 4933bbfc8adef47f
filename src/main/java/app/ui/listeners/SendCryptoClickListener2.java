/*
 * Click handler for three actions on the external crypto-send screen, chosen by kind. 0 pops the
 * current fragment through the activity, 1 passes the click on to the notes field, and any other
 * value clears the pasted address and hides the clear button.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obderen.android.BaseActivity;
import com.obderen.android.gl.R;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.SendCryptoExternalFragment;

public final class SendCryptoClickListener2 implements View.OnClickListener {

    public final SendCryptoExternalFragment fragment;
    public final int kind;

    public SendCryptoClickListener2(SendCryptoExternalFragment sendCryptoExternalFragment, int kind) {
        this.kind = kind;
        this.fragment = sendCryptoExternalFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BaseFragment baseFragment = this.fragment;
                String str = SendCryptoExternalFragment.TAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                BaseActivity baseActivity = baseFragment.mainActivity;
                if (baseActivity != null) {
                    // Nothing happens when the fragment has no main activity.
                    baseActivity.popUpFragment();
                }
                return;
            }
            case 1: {
                SendCryptoExternalFragment sendCryptoExternalFragment = this.fragment;
                String str2 = SendCryptoExternalFragment.TAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendCryptoExternalFragment, "this$0");
                View findViewCached = sendCryptoExternalFragment.findCachedViewById(R.id.etNotes);
                ((EditText) findViewCached).performClick();
                return;
            }
            default: {
                SendCryptoExternalFragment sendCryptoExternalFragment2 = this.fragment;
                String str3 = SendCryptoExternalFragment.TAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendCryptoExternalFragment2, "this$0");
                View findViewCached2 = sendCryptoExternalFragment2.findCachedViewById(R.id.txtAddressPaste);
                ((TextView) findViewCached2).setText("");
                View findViewCached3 = sendCryptoExternalFragment2.findCachedViewById(R.id.btnClear);
                ((ImageView) findViewCached3).setVisibility(View.GONE);
                return;
            }
        }
    }
}
