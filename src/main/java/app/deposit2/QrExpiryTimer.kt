package app.deposit2

import android.os.CountDownTimer
import com.obderen.android.ui.deposit.DepositQrFragment
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Counts down to the QR's expiration (remainingMillis), showing mm:ss in the timer, never more than
 * the starting value; at the end the QR counts as expired (started by DepositStateObserver).
 */
class QrExpiryTimer(
    private val fragment: DepositQrFragment,
    private val initialMillis: Long,
    remainingMillis: Long
) : CountDownTimer(remainingMillis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        if (fragment.view == null) return
        val millis = minOf(millisUntilFinished, initialMillis)
        fragment.binding.timerText.text = String.format(
            Locale.getDefault(), "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis),
            TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        )
    }

    override fun onFinish() {
        fragment.qrTimer = null
        fragment.isQrExpired = true
        if (fragment.view != null) fragment.showQrExpiredState()
    }
}
