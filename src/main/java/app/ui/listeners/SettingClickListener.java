/*
 * A click listener for two settings actions chosen by index. Index 0 pops the current fragment
 * through the host activity when one is attached. Any other index shows a new switch account
 * dialog.
 */
package app.ui.listeners;

import android.view.View;

import app.trade.ui.SwitchAccountDialog;
import com.obderen.android.BaseActivity;
import com.obderen.android.gl.R;
import com.obderen.android.ui.SettingFragment;

public final class SettingClickListener implements View.OnClickListener {

    public final int index;

    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment settingFragment, int index) {
        this.index = index;
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        SettingFragment settingFragment = this.fragment;
        switch (index) {
            case 0:
                int backFlag = SettingFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // If no activity is attached, the back click has no effect.
                BaseActivity baseActivity = settingFragment.mainActivity;
                if (baseActivity != null) {
                    baseActivity.popUpFragment();
                    return;
                }
                return;
            default:
                int switchFlag = SettingFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // The localized switch account string is the dialog's fragment tag.
                // getParentFragmentManager throws if the settings fragment is not attached, so
                // this branch needs an attached fragment.
                new SwitchAccountDialog().show(settingFragment.getParentFragmentManager(), settingFragment.getString(R.string.switch_account));
                return;
        }
    }
}
