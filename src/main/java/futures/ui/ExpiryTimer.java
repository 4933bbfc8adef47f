/*
 * Counts down once per second from the given duration and writes the remaining time into the
 * header fragment's expiry text. When the countdown finishes, it cancels and nulls the fragment's
 * countDownTimer field.
 */
package futures.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ExpiryTimer extends CountDownTimer {
    public final FuturesHeaderFragment owner;

    public ExpiryTimer(long j, FuturesHeaderFragment futuresHeaderFragment) {
        super(j, 1000L);
        this.owner = futuresHeaderFragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        CountDownTimer countDownTimer = this.owner.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.owner.countDownTimer = null;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // Ticks are skipped while the fragment is detached or not visible, so the binding is
        // touched only while it is shown.
        if (this.owner.getContext() != null && this.owner.isVisible()) {
            TextView textView = this.owner.getBinding().expiryTime;
            // The remaining time is shown as a UTC clock time.
            DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Formatting in UTC adds no zone offset, so 3,725,000 ms shows as 01:02:05. A day or
            // more wraps back around to 00:00:00.
            String timeLeft = format.format(new Date(j));
            textView.setText(timeLeft);
        }
    }
}
