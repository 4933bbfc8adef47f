/*
 * A shared, stateless dismiss listener for the crypto buy-stop dialog. Its onDismiss only reads
 * the CryptoBuyStopFragment binding property array and takes no other action, so dismissing the
 * dialog changes nothing here.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.obderen.android.ui.CryptoBuyStopFragment;

public final class CryptoBuyStopDismissListener implements DialogInterface.OnDismissListener {
    public static final CryptoBuyStopDismissListener INSTANCE = new CryptoBuyStopDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        kotlin.reflect.KProperty<Object>[] properties = CryptoBuyStopFragment.bindingProperties;
    }

}
