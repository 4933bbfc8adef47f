/*
 * Countdown for one deposit key that ticks every 100 ms and reports to its DepositViewModel. Ticks
 * and the finish reach the UI only while the key equals owner.activeDepositId. Ticks post progress
 * through ProgressRunnable on the main thread.
 */
package app.deposit;

import android.os.CountDownTimer;
import kotlin.jvm.internal.Intrinsics;

public final class DepositCountdown extends CountDownTimer {
    public static final int DEFAULT_ID = 0;
    public final DepositViewModel owner;
    public final long totalMillis;
    public final String timerKey;

    public DepositCountdown(long j, DepositViewModel depositViewModel, String str) {
        super(j, 100L);
        this.totalMillis = j;
        this.owner = depositViewModel;
        this.timerKey = str;
    }

    @Override
    public final void onFinish() {
        // Removing the entry lets startCountdown create a fresh timer for this key later; it
        // happens even when another deposit is on screen.
        this.owner.timers.remove(this.timerKey);
        if (Intrinsics.areEqual(this.owner.activeDepositId, this.timerKey)) {
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new app.tasks.DispatchRunnable(this.owner, 3));
        }
    }

    @Override
    public final void onTick(long j) {
        // Only the timer of the deposit on screen reports progress
        if (Intrinsics.areEqual(this.owner.activeDepositId, this.timerKey)) {
            // CountDownTimer passes the millis still remaining, and ProgressRunnable turns them
            // into text and a percentage of totalMillis.
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new ProgressRunnable(this.owner, j, this.totalMillis));
        }
    }
}
