/*
 * Switches the stored API base address when a toggle on the about screen is turned on. It also
 * shows a short toast naming the chosen target.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.AboutUsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AboutUsKycToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AboutUsFragment aboutUsFragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Fragment fragment = this.aboutUsFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the on state acts: turning the toggle off leaves the stored address unchanged, so
        // switching back needs some other path.
        if (isChecked) {
            // Toast length 0 is Toast.LENGTH_SHORT; requireContext throws if the fragment is no
            // longer attached when the toggle changes.
            Toast.makeText(fragment.requireContext(), "KYC - PROD", 0).show();
            SharedPrefs.INSTANCE.setApiUrl("https://kyc.exchange.example/");
        }
    }

    public AboutUsKycToggleListener(AboutUsFragment aboutUsFragment) {
        this.aboutUsFragment = aboutUsFragment;
    }
}
