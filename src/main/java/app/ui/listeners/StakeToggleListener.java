/*
 * Checked-change listener for two fragments, chosen by label. On the about screen, switching on
 * shows a toast and stores the preprod leaderboard address in shared preferences. On the stake
 * confirmation screen, every change logs a tap event and refreshes the confirm button.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.AboutUsFragment;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.StakeConfirmFragment;
import analytics.Analytics;
import analytics.EventType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class StakeToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final BaseFragment owner;
    public final int label;

    public StakeToggleListener(BaseFragment baseFragment, int n) {
        this.label = n;
        this.owner = baseFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean bl) {
        // Label 0 falls through to the about-screen code after the switch; other labels use the
        // stake branch.
        switch (this.label) {
            default: {
                StakeConfirmFragment fragment = (StakeConfirmFragment)this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The event is logged on both checking and unchecking, with an empty parameter
                // map, before the confirm button state is recomputed.
                Analytics.logEvent(EventType.TAP, "Agreed to SSA terms", kotlin.collections.MapsKt.emptyMap());
                fragment.updateConfirmButton();
                return;
            }
            case 0: 
        }
        Fragment fragment = (AboutUsFragment)this.owner;
        KProperty<Object>[] kPropertyArray = AboutUsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!bl) return;
        Toast.makeText(fragment.requireContext(), "Future Leaderboard - Preprod", 0).show();
        SharedPrefs.setLeaderboardUrl("https://preprod-metrics.exchange.example/");
    }
}
