/*
 * Click listener for the external crypto send screen. Label 0 anchors the coin list popup to the
 * select-crypto label and shows it. Any other label pastes the clipboard's first item into the
 * address field. After a paste it shows the clear button only for non-blank text and restarts the
 * fragment's delayed dismiss task.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.obderen.android.gl.R;
import com.obderen.android.ui.SendCryptoExternalFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SendCryptoPasteListener implements android.view.View.OnClickListener {
    public final com.obderen.android.ui.SendCryptoExternalFragment owner;
    public final int label;

    public SendCryptoPasteListener(com.obderen.android.ui.SendCryptoExternalFragment sendCryptoExternalFragment, int n) {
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
                Context context = fragment.mainActivity;
                ClipData.Item item = null;
                // Each step from activity to service to clip may be null, and any null leaves item
                // null, so the paste below is skipped.
                Object systemService = context != null ? context.getSystemService("clipboard") : null;
                boolean bl = systemService instanceof ClipboardManager;
                ClipboardManager manager = bl ? (ClipboardManager)systemService : null;
                if (manager != null) {
                    ClipData primaryClip = manager.getPrimaryClip();
                    if (primaryClip != null) {
                        // Only the first clip item is read; any other items are ignored.
                        item = primaryClip.getItemAt(0);
                    }
                }
                if (item == null) return;
                ((TextView)fragment.findCachedViewById(R.id.txtAddressPaste)).setText(item.getText());
                ImageView clearButton = (ImageView)fragment.findCachedViewById(R.id.btnClear);
                CharSequence text = item.getText();
                // The clear button is only shown for non-blank pasted text.
                boolean bl2 = true;
                if (text == null || StringsKt.isBlank(text)) {
                    bl2 = false;
                }
                // 0 is View.VISIBLE and 8 is View.GONE; pasted text made only of spaces, for
                // example, counts as blank and hides the button.
                int n2 = bl2 ? 0 : 8;
                clearButton.setVisibility(n2);
                // Removing pending callbacks first leaves a single pending dismiss, which runs 250
                // ms after the latest paste, even after repeated pastes.
                fragment.getHandler().removeCallbacks(fragment.dismissRunnable);
                fragment.getHandler().postDelayed(fragment.dismissRunnable, 250L);
                return;
            }
            case 0: 
        }
        SendCryptoExternalFragment fragment = this.owner;
        String string3 = SendCryptoExternalFragment.TAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ListPopupWindow popup = fragment.coinsPopup;
        // The popup may be null; each use checks it, and without a popup the click does nothing.
        if (popup != null) {
            popup.setAnchorView((TextView)fragment.findCachedViewById(R.id.lblSelectCrypto));
        }
        ListPopupWindow popup2 = fragment.coinsPopup;
        if (popup2 == null) return;
        popup2.show();
    }
}
