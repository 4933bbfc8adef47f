/*
 * Ties work specs that require battery not low to the battery tracker taken from Trackers. A false
 * tracker state counts as blocking, as does a null state in ConstraintController, so every
 * matching spec is reported as not met until the state turns true.
 */
package app.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import app.concurrent.TaskExecutor;
import app.work.tags.WorkSpec;
import trackers.BatteryNotLowTracker;
import trackers.Trackers;

/**
 * BatteryNotLowController listens to the battery state using {@link BatteryNotLowTracker}
 */
public final class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) Trackers.getInstance(context, taskExecutor).batteryTracker);
    }

    @Override
    public final boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public final boolean isStateMatching(@NonNull Boolean state) {
        return !state;
    }
}
