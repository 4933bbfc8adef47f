package app.deposit;

import java.util.Locale;

/**
 * The remaining time of a deposit countdown as minutes and seconds ("m:ss"), the form of the idle
 * "0:00" CryptoFragment shows. Called from ProgressRunnable / ProgressTask, which pass
 * CountDownTimer's millisUntilFinished.
 */
public final class CountdownText {
    private CountdownText() {
    }

    public static String formatDuration(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
    }
}
