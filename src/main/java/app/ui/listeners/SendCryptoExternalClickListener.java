/*
 * Handles three clicks on the external send screen: mode 0 hides the coin panel, mode 1 replays a
 * click on the copy button, and any other mode writes the available balance into the etSecond
 * field.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obderen.android.gl.R;
import com.obderen.android.ui.SendCryptoExternalFragment;

public final class SendCryptoExternalClickListener implements View.OnClickListener {
    public final int mode;
    public final SendCryptoExternalFragment fragment;

    public SendCryptoExternalClickListener(SendCryptoExternalFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.setCoinPanelVisible(false);
                return;
            case 1:
                ((ImageView) this.fragment.findCachedViewById(R.id.btnCopy)).performClick();
                return;
            default:
                ((EditText) this.fragment.findCachedViewById(R.id.etSecond)).setText(this.fragment.getAvailableBalance());
                return;
        }
    }
}
