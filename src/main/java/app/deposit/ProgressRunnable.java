/*
 * Posts one active ProgressState on run, with the given millis formatted by formatDuration and
 * expressed as a percentage of total.
 */
package app.deposit;

import static app.deposit.CountdownText.formatDuration;

public final class ProgressRunnable implements Runnable {
    public final long elapsed;
    public final DepositViewModel viewModel;
    public final long total;

    public ProgressRunnable(DepositViewModel depositViewModel, long j, long j2) {
        this.viewModel = depositViewModel;
        this.elapsed = j;
        this.total = j2;
    }

    @Override
    public final void run() {
        DepositViewModel depositViewModel = this.viewModel;
        long elapsed = this.elapsed;
        long total = this.total;
        // The division is done in double, so 7500 of 30000 gives 25.0, and a total of 0 gives
        // Infinity or NaN rather than an exception.
        depositViewModel.uiState.postValue(new ProgressState(true, formatDuration(elapsed), (float) ((double) elapsed / total * 100)));
    }
}
