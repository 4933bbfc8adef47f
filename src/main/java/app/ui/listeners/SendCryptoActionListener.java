/*
 * Click listener for the external crypto send screen with three actions, chosen by label. Label 0
 * hides the coin panel. Label 1 copies the shown address to the clipboard with a copied-address
 * message. Any other label submits: it either reports the fragment's pending error message through
 * the activity, or records the typed notes and starts address validation with confirmation.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.ui.SendCryptoExternalFragment;
import com.obderen.android.utils.GeneralHelper;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SendCryptoActionListener implements android.view.View.OnClickListener {
    public final com.obderen.android.ui.SendCryptoExternalFragment owner;
    public final int label;

    public SendCryptoActionListener(com.obderen.android.ui.SendCryptoExternalFragment sendCryptoExternalFragment, int n) {
        this.label = n;
        this.owner = sendCryptoExternalFragment;
    }

    @Override
    public final void onClick(View view) {
        // case 0 is empty, so label 0 skips to the code after the switch; label 1 and the default
        // branch return from inside the switch.
        switch (this.label) {
            default: {
                SendCryptoExternalFragment fragment = this.owner;
                String string2 = SendCryptoExternalFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unless errorMessage is blank, the message is shown instead of submitting.
                // With no activity, nothing happens.
                if (!StringsKt.isBlank(fragment.errorMessage)) {
                    MainActivity mainActivity = fragment.mainActivity;
                    if (mainActivity == null) return;
                    ActivityExtensionsKt.handleErrorMessage(mainActivity, fragment.errorMessage);
                    return;
                }
                // The notes are copied into the fragment before validation starts, so the fragment
                // holds the text as it was typed at this click.
                fragment.notes = ((EditText)fragment.findCachedViewById(R.id.etNotes)).getText().toString();
                fragment.validateAddressAndConfirm(true);
                return;
            }
            case 1: {
                SendCryptoExternalFragment fragment = this.owner;
                String string3 = SendCryptoExternalFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainActivity mainActivity = fragment.mainActivity;
                // Without an activity the copy is skipped, because the clipboard helper is passed
                // the activity.
                if (mainActivity == null) return;
                GeneralHelper generalHelper = GeneralHelper.INSTANCE;
                String string4 = ((TextView)fragment.findCachedViewById(R.id.txtAddress)).getText().toString();
                String string5 = fragment.getString(R.string.copied_address);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.copied_address)");
                // The clipboard receives the address label's current text, with the localized
                // copied-address string passed alongside it.
                generalHelper.copyToClipboard(mainActivity, string4, string5);
                return;
            }
            case 0: 
        }
        SendCryptoExternalFragment fragment = this.owner;
        String string6 = SendCryptoExternalFragment.TAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setCoinPanelVisible(false);
    }
}
