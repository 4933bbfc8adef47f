/*
 * Ties work specs that require storage not low to the storage tracker taken from Trackers. A false
 * tracker state counts as blocking, as does a null state in ConstraintController, so every
 * matching spec is reported as not met until the state turns true.
 */
package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import app.concurrent.TaskExecutor;
import app.work.tags.WorkSpec;
import trackers.StorageNotLowTracker;
import trackers.Trackers;

/**
 * StorageNotLowController listens to the storage state using {@link StorageNotLowTracker}
 */
public final class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super((StorageNotLowTracker) Trackers.getInstance(context, taskExecutor).storageTracker);
    }

    @Override
    public final boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean isStateMatching(@NonNull Boolean state) {
        return !state;
    }
}
