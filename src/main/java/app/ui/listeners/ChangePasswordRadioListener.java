/*
 * Translates the selected radio button into the fragment's pending action name, then asks the
 * fragment to refresh whether its reset control is enabled.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.obderen.android.gl.R;
import com.obderen.android.ui.ChangePasswordFragment;

public final class ChangePasswordRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ChangePasswordFragment fragment;

    public ChangePasswordRadioListener(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ChangePasswordFragment fragment = this.fragment;
        // Any other id, including -1 when the group is cleared, leaves the current action
        // unchanged but still refreshes the enabled state below.
        if (checkedId != R.id.rb_forgot_password) {
            if (checkedId == R.id.resend_verification) {
                fragment.setAction("ResendVerificationEmail");
            }
        } else {
            fragment.setAction("ResetPassword");
        }
        fragment.updateResetEnabled();
    }
}
