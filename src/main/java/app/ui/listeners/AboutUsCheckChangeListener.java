/*
 * Reacts to a switch on the about screen. When the switch is turned on, it shows a short toast
 * naming the staging card environment and stores the staging card base address in shared
 * preferences. Turning it off changes nothing.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.AboutUsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class AboutUsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AboutUsFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AboutUsFragment aboutUsFragment = this.fragment;
        KProperty<Object>[] properties = AboutUsFragment.bindingDelegates;
        // Throws with a message naming the parameter if the fragment reference is null, before any
        // toast or preference write happens.
        Intrinsics.checkNotNullParameter(aboutUsFragment, "this$0");
        if (isChecked) {
            Toast.makeText(aboutUsFragment.requireContext(), "FDC - Staging", Toast.LENGTH_SHORT).show();
            SharedPrefs.INSTANCE.setCardBaseUrl("https://staging.card.example/");
        }
    }

    public AboutUsCheckChangeListener(AboutUsFragment aboutUsFragment) {
        this.fragment = aboutUsFragment;
    }
}
