/*
 * Checked-change listener shared by two fragments, with label picking which one. On the about
 * screen, switching on shows a short toast and stores a preprod KYC address in shared preferences.
 * On the staking list, each change re-filters the list using the new checked state and the current
 * search text.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.AboutUsFragment;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.StakingListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class FragmentToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final BaseFragment owner;
    public final int label;

    public FragmentToggleListener(BaseFragment baseFragment, int n) {
        this.label = n;
        this.owner = baseFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean bl) {
        // Label 0 falls through to the about-screen code after the switch; any other label treats
        // owner as the staking list fragment.
        switch (this.label) {
            default: {
                StakingListFragment fragment = (StakingListFragment)this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.filterItems(bl, String.valueOf(fragment.getBinding().edtSearch.getText()));
                return;
            }
            case 0: 
        }
        Fragment fragment = (AboutUsFragment)this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!bl) return;
        Toast.makeText(fragment.requireContext(), "KYC - Preprod", 0).show();
        SharedPrefs.instance.setKycUrl("https://preprod-kyc.exchange.example/");
    }
}
