package worker2;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Holding the lock on worker.g, it calls worker.j() when worker.h is true and otherwise passes
 * result to worker.i.l(). Because h is read and the call is made under that one lock, the branch
 * taken stays consistent with any other code that also synchronizes on g.
 */
public final class WorkerResultRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final tf.a_2 result;

    public WorkerResultRunnable(ConstraintTrackingWorker worker, tf.a_2 result) {
        this.worker = worker;
        this.result = result;
    }
    @Override
    public void run() {
        synchronized (worker.g) {
            if (worker.h) {
                worker.j();
            } else {
                worker.i.l(result);
            }
        }
    }
}
