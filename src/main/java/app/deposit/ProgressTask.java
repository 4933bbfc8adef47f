/*
 * Runnable whose mode picks one of two jobs. Mode 0 posts a ProgressState for a DepositViewModel
 * owner, computed as ProgressRunnable does. Any other mode treats the owner as a DeferredStep and
 * calls proceed, ignoring elapsed and total.
 */
package app.deposit;

import static app.deposit.CountdownText.formatDuration;
import app.steps.DeferredStep;
import app.steps.Step;

public final class ProgressTask implements Runnable {
    public final long elapsed;
    public final int mode;
    public final Object owner;
    public final long total;

    public ProgressTask(Object obj, long j, long j2, int i) {
        this.mode = i;
        this.owner = obj;
        this.elapsed = j;
        this.total = j2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DepositViewModel depositViewModel = (DepositViewModel) this.owner;
                long elapsed = this.elapsed;
                long total = this.total;
                depositViewModel.uiState.postValue(new ProgressState(true, formatDuration(elapsed), (float) ((double) elapsed / total * 100)));
                return;
            default:
                ((DeferredStep) (Step) this.owner).proceed();
                return;
        }
    }
}
