/*
 * Reacts to a staking-term radio selection by logging a tap event. It then reads the checked
 * button's tag and, when that tag is a StakingConfig, binds the term on the confirm fragment.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obderen.android.ui.StakeConfirmFragment;

import analytics.Analytics;
import analytics.EventType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.staking.StakingConfig;

public final class StakeTermChangeListener
implements RadioGroup.OnCheckedChangeListener {
    public final StakeConfirmFragment fragment;

    public StakeTermChangeListener(StakeConfirmFragment stakeConfirmFragment) {
        this.fragment = stakeConfirmFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        StakeConfirmFragment stakeConfirmFragment = this.fragment;
        Intrinsics.checkNotNullParameter(stakeConfirmFragment, "this$0");
        // Logged on every change, before the selection is examined, so the event fires even when
        // no term ends up bound.
        Analytics.shared.logEvent(EventType.TAP, "Changed Staking Term in Details", kotlin.collections.MapsKt.emptyMap());
        // n is -1 when the group is cleared. findViewById then returns null, so nothing is bound.
        View view = (RadioButton)radioGroup.findViewById(n);
        if (view != null) {
            Object tag = view.getTag();
            StakingConfig stakingConfig;
            // A tag of any other type, or no tag at all, counts as no selection.
            if (tag instanceof StakingConfig) {
                stakingConfig = (StakingConfig)tag;
            } else {
                stakingConfig = null;
            }
            if (stakingConfig != null) {
                stakeConfirmFragment.bindSelectedTerm(stakingConfig);
            }
        }
    }
}
