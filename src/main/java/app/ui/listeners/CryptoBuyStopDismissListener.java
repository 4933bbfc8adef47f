package app.ui.listeners;

import android.content.DialogInterface;

import com.obderen.android.ui.CryptoBuyStopFragment;

public final class CryptoBuyStopDismissListener implements DialogInterface.OnDismissListener {
    public static final CryptoBuyStopDismissListener INSTANCE = new CryptoBuyStopDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        lu.j_2<Object>[] properties = CryptoBuyStopFragment.bindingProperties;
    }

}
