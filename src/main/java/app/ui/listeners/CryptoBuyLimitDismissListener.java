/*
 * Dialog dismiss hook for the crypto buy limit fragment that refreshes the fragment's button
 * colours after the dialog closes.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.obderen.android.ui.CryptoBuyLimitFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class CryptoBuyLimitDismissListener implements DialogInterface.OnDismissListener {
    public final CryptoBuyLimitFragment owner;

    public CryptoBuyLimitDismissListener(CryptoBuyLimitFragment cryptoBuyLimitFragment) {
        this.owner = cryptoBuyLimitFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CryptoBuyLimitFragment cryptoBuyLimitFragment = this.owner;
        Intrinsics.checkNotNullParameter(cryptoBuyLimitFragment, "this$0");
        // getView is null before the fragment's view is created and after it is destroyed, so the
        // refresh is skipped instead of touching views that don't exist.
        if (cryptoBuyLimitFragment.getView() == null) return;
        cryptoBuyLimitFragment.updateButtonColors(true);
    }
}
