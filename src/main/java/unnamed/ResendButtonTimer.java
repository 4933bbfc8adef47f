/*
 * Ten-second countdown with one-second ticks; when it finishes, it clears the owner's running flag
 * and shows the resend button again.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.binding.LoginSignupBinding;

public final class ResendButtonTimer extends CountDownTimer {
    public final EarnData owner;

    /**
     * Ticks do nothing; only the end of the countdown has an effect.
     */
    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }

    public ResendButtonTimer(EarnData earnData) {
        super(10000L, 1000L);
        this.owner = earnData;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Cleared before the view is touched, so the flag resets even when there is no binding.
        this.owner.timerRunning = false;
        LoginSignupBinding loginSignupBinding = this.owner.binding;
        // With no binding, only the flag is reset and no view is changed.
        AppCompatButton appCompatButton = loginSignupBinding != null ? (AppCompatButton) loginSignupBinding.resendButton : null;
        if (appCompatButton != null) {
            appCompatButton.setVisibility(View.VISIBLE);
        }
    }
}
