/*
 * Runnable that passes a message with the view model's tag to j_2.c().a, then makes the owner's
 * scheduler reschedule its work.
 */
package app.work;

import worker.j_2;

public final class RescheduleTask implements Runnable {
    public final FutureTradingViewModel owner;

    public RescheduleTask(FutureTradingViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        j_2.c().a(FutureTradingViewModel.TAG, "onInitializeTasks(): Rescheduling work");
        owner.scheduler.rescheduleWork();
    }
}
