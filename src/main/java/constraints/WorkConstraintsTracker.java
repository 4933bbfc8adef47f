/*
 * Groups seven constraint controllers, covering battery, charging, storage and four network
 * states, and answers whether a work item may run. replaceWork hands each controller the new set
 * of work specs and makes this object its listener. isEligible asks each controller whether its
 * current state constrains a given id, and reset clears the tracked ids and detaches controllers
 * from their trackers. All three take the same lock, so an eligibility check never sees a
 * replacement halfway done.
 */
package constraints;

import android.content.Context;

import controllers.BatteryChargingController;
import app.constraints.BatteryNotLowController;
import app.constraints.ConstraintController;
import app.constraints.NetworkConnectedController;
import app.constraints.NetworkMeteredController;
import app.constraints.NetworkNotRoamingController;
import app.constraints.NetworkUnmeteredController;
import app.constraints.StorageNotLowController;

import app.concurrent.TaskExecutor;

import model.AssetAllocationAdapter;

import work.WorkLogger;

/**
 * A {@link ConstraintController.ConstraintNotifier} that tracks various constraints.
 */
public final class WorkConstraintsTracker implements ConstraintController.ConstraintNotifier {

    public static final String TAG = WorkLogger.create("WorkConstraintsTracker");

    public final ConstraintTracker listener;
    public final ConstraintController<?>[] trackers;

    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintTracker listener) {
        // The controllers get the application context rather than the caller's, so what they hold
        // is the application-wide context.
        context = context.getApplicationContext();
        this.listener = listener;
        this.trackers = new ConstraintController<?>[]{
                new BatteryNotLowController(context, taskExecutor),
                new BatteryChargingController(context, taskExecutor),
                new StorageNotLowController(context, taskExecutor),
                new NetworkConnectedController(context, taskExecutor),
                new NetworkUnmeteredController(context, taskExecutor),
                new NetworkNotRoamingController(context, taskExecutor),
                new NetworkMeteredController(context, taskExecutor),
        };
        this.lock = new Object();
    }

    /**
     * Check if the provided work is restricted.
     *
     * @param workSpecId The id of the work to check.
     * @return {@code false} if any controllers are constraining this work.
     */
    public final boolean isEligible(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController stateTracker : trackers) {
                // A null state skips the controller. Otherwise work is blocked only when
                // isStateMatching holds and the controller's matchingWorkSpecIds contains this id,
                // and the first such controller ends the loop after its class name is logged.
                Object state = stateTracker.state;
                if (state != null && (stateTracker.isStateMatching(state)) &&
                        stateTracker.matchingWorkSpecIds.contains(workSpecId)) {
                    WorkLogger.get().debug(
                            TAG,
                            String.format("Work %s constrained by %s",
                                    workSpecId,
                                    stateTracker.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Replaces the set of WorkSpecs to track based on constraints.
     *
     * @param workSpecs The work specs to replace all other WorkSpecs
     */
    public final void replaceWork(Iterable<AssetAllocationAdapter> workSpecs) {
        synchronized (lock) {
            for (ConstraintController constraintTracker : trackers) {
                // The first pass detaches every attached controller and announces it with
                // notifyListener(null, state) before any work specs change.
                if (constraintTracker.listener != null) {
                    constraintTracker.listener = null;
                    constraintTracker.notifyListener(null, constraintTracker.state);
                }
            }
            for (ConstraintController constraintTracker : trackers) {
                // The second pass gives every controller the same Iterable, so it must support
                // being iterated once per controller, seven times in all.
                constraintTracker.replace(workSpecs);
            }
            for (ConstraintController constraintTracker : trackers) {
                // The third pass reattaches this tracker and reports each controller's current
                // state, so every controller ends the call listening to this object.
                if (constraintTracker.listener != this) {
                    constraintTracker.listener = this;
                    constraintTracker.notifyListener(this, constraintTracker.state);
                }
            }
        }
    }

    /**
     * Reset and clear existing constraints
     */
    public final void reset() {
        synchronized (lock) {
            for (ConstraintController constraintTracker : trackers) {
                // Controllers with no tracked ids are skipped, so removeListener is called only
                // for those that still had work.
                if (!constraintTracker.matchingWorkSpecIds.isEmpty()) {
                    constraintTracker.matchingWorkSpecIds.clear();
                    constraintTracker.tracker.removeListener(constraintTracker);
                }
            }
        }
    }
}
