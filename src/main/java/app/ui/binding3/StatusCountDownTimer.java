package app.ui.binding3;

import android.os.CountDownTimer;
import android.view.View;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.obderen.android.ui.custom.LoadingButton;

/**
 * Drives a LoadingButton's countdown: fills its progress bar while it runs, then shows the title
 * again and calls the button's onComplete. CancelDepositDialog starts it.
 */
public final class StatusCountDownTimer extends CountDownTimer {
    public final long totalMillis;
    public final LoadingButton button;

    public StatusCountDownTimer(long millisInFuture, long countDownInterval, LoadingButton loadingButton) {
        super(millisInFuture, countDownInterval);
        this.totalMillis = millisInFuture;
        this.button = loadingButton;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TextRoundCornerProgressBar bar = (TextRoundCornerProgressBar) this.button.getBinding().endIcon;
        // Elapsed share of the countdown, on the bar's own scale
        bar.setProgress(bar.getMax() * (this.totalMillis - millisUntilFinished) / (float) this.totalMillis);
    }

    @Override
    public final void onFinish() {
        this.button.getBinding().titleText.setVisibility(View.VISIBLE);
        this.button.getBinding().startIcon.setVisibility(View.GONE);
        this.button.getBinding().endIcon.setVisibility(View.GONE);
        this.button.getOnComplete().invoke();
    }
}
