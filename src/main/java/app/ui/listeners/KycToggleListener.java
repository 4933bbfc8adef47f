/*
 * Checked-change listener for two fragments, selected by label. On the about screen, switching on
 * shows a toast and stores the staging KYC address in shared preferences. On the buy/sell screen,
 * any change, on or off, makes the fragment recompute its action button state.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.AboutUsFragment;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.BuySellFragment;
import kotlin.jvm.internal.Intrinsics;

public final class KycToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final BaseFragment owner;
    public final int label;

    public KycToggleListener(BaseFragment baseFragment, int n) {
        this.label = n;
        this.owner = baseFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean bl) {
        // Only label 0 reaches the about-screen code below the switch, through the empty case;
        // every other label runs the buy/sell branch.
        switch (this.label) {
            default: {
                BuySellFragment fragment = (BuySellFragment)this.owner;
                BuySellFragment.Companion companion = BuySellFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateActionButtonState();
                return;
            }
            case 0: 
        }
        Fragment fragment = (AboutUsFragment)this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!bl) return;
        Toast.makeText(fragment.requireContext(), "KYC - Staging", 0).show();
        SharedPrefs.INSTANCE.setKycUrl("https://kyc.exchange-staging.example/");
    }
}
