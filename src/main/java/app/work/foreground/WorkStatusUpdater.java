/*
 * Runnable that loads one work spec by id from a WorkDatabase. When the spec exists and its b()
 * check passes, it stores the spec in the foreground processor's g and h inside a block
 * synchronized on the processor's d, and then hands h to the processor's i. Nothing happens when
 * the spec is missing or the check fails.
 */
package app.work.foreground;

import androidx.work.impl.WorkDatabase;

import app.work.tags.WorkSpec;
import app.work.tags.WorkSpecDao;
import app.work.tags.WorkSpecDaoImpl;

public final class WorkStatusUpdater implements Runnable {
    public final androidx.work.impl.foreground.a_2 foregroundProcessor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public WorkStatusUpdater(androidx.work.impl.foreground.a_2 foregroundProcessor, WorkDatabase workDatabase, String workSpecId) {
        this.foregroundProcessor = foregroundProcessor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpecDao workSpecDao = this.workDatabase.q();
        String id = workSpecId;
        // A null result, which the check below allows for, leaves the processor untouched.
        WorkSpec workSpec = ((WorkSpecDaoImpl) workSpecDao).getWorkSpec(id);
        if (workSpec != null && workSpec.b()) {
            // The put, the add and the call with h all run inside one block, so other code
            // synchronized on the same object never sees g and h half updated.
            synchronized (this.foregroundProcessor.d) {
                this.foregroundProcessor.g.put(id, workSpec);
                this.foregroundProcessor.h.add(workSpec);
                androidx.work.impl.foreground.a_2 processor = this.foregroundProcessor;
                processor.i.b(processor.h);
            }
        }
    }
}
