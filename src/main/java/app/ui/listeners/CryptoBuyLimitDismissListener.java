package app.ui.listeners;

import android.content.DialogInterface;

import com.obderen.android.ui.CryptoBuyLimitFragment;
import fu.k_2;
import lu.j_2;

/**
 * Restores the button colours once the dialog closes.
 */
public final class CryptoBuyLimitDismissListener implements DialogInterface.OnDismissListener {
    public final CryptoBuyLimitFragment owner;

    public CryptoBuyLimitDismissListener(CryptoBuyLimitFragment cryptoBuyLimitFragment) {
        this.owner = cryptoBuyLimitFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CryptoBuyLimitFragment cryptoBuyLimitFragment = this.owner;
        j_2<Object>[] kPropertyArray = CryptoBuyLimitFragment.bindingDelegates;
        k_2.g(cryptoBuyLimitFragment, "this$0");
        // The dialog can close after this fragment's view is gone. Colours are then left alone.
        if (cryptoBuyLimitFragment.getView() == null) return;
        cryptoBuyLimitFragment.updateButtonColors(true);
    }
}
