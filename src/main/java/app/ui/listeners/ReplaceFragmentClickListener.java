/*
 * A settings-screen click listener that swaps the shown fragment through the host activity. Index
 * 0 opens the background change screen and any other index opens the about screen, each registered
 * with its class name as the tag.
 */
package app.ui.listeners;

import android.view.View;

import com.obderen.android.BaseActivity;
import com.obderen.android.ui.AboutUsFragment;
import com.obderen.android.ui.ChangeBGFragment;
import com.obderen.android.ui.SettingFragment;

public final class ReplaceFragmentClickListener implements View.OnClickListener {

    public final int index;

    /**
     * Its mainActivity may be null, and in that case a click does nothing.
     */
    public final SettingFragment fragment;

    public ReplaceFragmentClickListener(SettingFragment settingFragment, int index) {
        this.index = index;
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        SettingFragment settingFragment = this.fragment;
        switch (index) {
            case 0:
                int changeBgFlag = SettingFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                BaseActivity baseActivity = settingFragment.mainActivity;
                if (baseActivity != null) {
                    // A new fragment instance is built on each click, so nothing carries over from
                    // an earlier visit to that screen.
                    baseActivity.replaceFragment(new ChangeBGFragment(), "ChangeBGFragment");
                    return;
                }
                return;
            default:
                int aboutFlag = SettingFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                BaseActivity baseActivity2 = settingFragment.mainActivity;
                if (baseActivity2 != null) {
                    baseActivity2.replaceFragment(new AboutUsFragment(), "AboutUsFragment");
                    return;
                }
                return;
        }
    }
}
