/*
 * Supplies one shared dialog dismiss listener whose callback does nothing, so dismissing the
 * dialog starts no extra work.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.obderen.android.ui.CryptoBuyMarketFragment;

import kotlin.reflect.KProperty;

public final class CryptoBuyMarketDismissListener implements DialogInterface.OnDismissListener {

    /**
     * A single instance serves every caller, which is possible because the listener holds no
     * state.
     */
    public static final CryptoBuyMarketDismissListener INSTANCE = new CryptoBuyMarketDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
