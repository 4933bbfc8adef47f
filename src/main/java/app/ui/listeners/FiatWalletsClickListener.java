/*
 * Handles clicks on the fiat wallets screen: mode 0 gates an action on the fragment's eligibility
 * flag, and any other mode forwards the click to the fragment's host callback.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obderen.android.ui.FiatWalletsFragment;
import com.obderen.android.utils.GeneralHelper;

import callbacks.HostCallback;

public final class FiatWalletsClickListener implements View.OnClickListener {
    public final int $mode;
    public final FiatWalletsFragment fragment;

    public FiatWalletsClickListener(FiatWalletsFragment fiatWalletsFragment, int i) {
        this.$mode = i;
        this.fragment = fiatWalletsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$mode) {
            case 0:
                // Ineligible users are handed, with the hosting activity, to the shared helper
                // instead of proceeding; requireActivity throws if the fragment is detached.
                if (!this.fragment.isEligible) {
                    GeneralHelper helper = GeneralHelper.INSTANCE;
                    FragmentActivity activity = this.fragment.requireActivity();
                    helper.handleIneligible(activity);
                } else {
                    this.fragment.onEligibleClick();
                }
                return;
            default:
                HostCallback host = this.fragment.getHostCallback();
                // With no host callback set, the click is ignored.
                if (host != null) {
                    host.onHostAction();
                }
                return;
        }
    }
}
