package app.constraints;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import constraints.ConstraintListener;
import constraints.WorkConstraintsCallback;
import constraints.WorkConstraintsTracker;
import app.work.tags.WorkSpec;
import trackers.ConstraintTracker;
import worker.Logger2;

/**
 * A class that wraps around a {@link ConstraintTracker} and registers itself as its {@link
 * ConstraintListener} to receive updates.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {

    /**
     * Ids from the last replace call whose specs need this constraint; while it is empty,
     * notifyListener does nothing.
     */
    public final ArrayList<String> matchingWorkSpecIds = new ArrayList<>();

    public ConstraintNotifier listener;
    public ConstraintTracker<T> tracker;
    /**
     * Last value pushed by the tracker. It stays null until the first update, and null is treated
     * as violated.
     */
    public T state;

    public ConstraintController(@NonNull ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * Checks whether this {@link ConstraintController} applies to a {@link WorkSpec}, i.e. a
     * specific constraint is required.
     *
     * @param workSpec The {@link WorkSpec} to check
     * @return {@code true} If the {@link ConstraintController} applies to the {@link WorkSpec}
     */
    public abstract boolean matchesWorkSpec(@NonNull WorkSpec workSpec);

    /**
     * Checks the value of {@code state} to determine if
     * the constraint is being violated.
     *
     * @param state The state object of type {@code T}
     * @return {@code true} if the constraint is being violated
     */
    public abstract boolean isStateMatching(@NonNull T state);

    @Override
    public final void onConstraintChanged(@Nullable T newState) {
        state = newState;
        notifyListener(listener, state);
    }

    /**
     * Rebuilds the matching ids from scratch. With no matches the controller leaves the tracker;
     * otherwise it registers, then reports again using the cached state.
     */
    public final void replace(@NonNull Iterable<WorkSpec> workSpecs) {
        matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.remove(this);
        } else {
            // Register with the tracker; the first listener makes it read its initial state and start tracking.
            ConstraintTracker<T> currentTracker = tracker;
            synchronized (currentTracker.lock) {
                // Only a newly added listener gets past here, so calling replace again does not
                // re-read the initial state or restart tracking.
                if (currentTracker.listeners.add(this)) {
                    if (currentTracker.listeners.size() == 1) {
                        currentTracker.currentState = currentTracker.getInitialState();
                        Logger2.get().log(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s",
                                        currentTracker.getClass().getSimpleName(), currentTracker.currentState));
                        currentTracker.startTracking();
                    }
                    // Sets state and notifies, so the new listener sees a value right away.
                    onConstraintChanged(currentTracker.currentState);
                }
            }
        }
        // Also runs when this controller was already registered, so the listener learns about the
        // new matching ids with the cached state.
        notifyListener(listener, state);
    }

    /**
     * Notifies the {@link WorkConstraintsTracker} behind {@code listener} of the matching work specs
     * whose constraints are all met if the current state does not block scheduling work, or of all
     * matching work specs as not met otherwise.
     *
     * @param listener The {@link ConstraintNotifier} to notify
     * @param state    Current state of the constraint
     */
    public final void notifyListener(
            @Nullable ConstraintNotifier listener,
            @Nullable T state) {
        if (matchingWorkSpecIds.isEmpty() || listener == null) {
            return;
        }
        // An unknown state counts as violated, so every matching spec is reported as not met.
        if (state == null || isStateMatching(state)) {
            ArrayList<String> workSpecIds = matchingWorkSpecIds;
            // The cast requires every listener to be a WorkConstraintsTracker; any other
            // ConstraintNotifier throws ClassCastException.
            WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener;
            synchronized (workConstraintsTracker.lock) {
                WorkConstraintsCallback callback = workConstraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(workSpecIds);
                }
            }
        } else {
            ArrayList<String> workSpecIds = matchingWorkSpecIds;
            WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) listener;
            synchronized (workConstraintsTracker.lock) {
                ArrayList<String> metWorkSpecIds = new ArrayList<>();
                for (String workSpecId : workSpecIds) {
                    // A spec is reported as met only if every constraint the tracker checks holds,
                    // not just this one.
                    if (workConstraintsTracker.areAllConstraintsMet(workSpecId)) {
                        Logger2.get().log(WorkConstraintsTracker.TAG,
                                String.format("Constraints met for %s", workSpecId));
                        metWorkSpecIds.add(workSpecId);
                    }
                }
                WorkConstraintsCallback callback = workConstraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(metWorkSpecIds);
                }
            }
        }
    }

    /**
     * Receiver of constraint updates; implemented by {@link WorkConstraintsTracker}.
     */
    public interface ConstraintNotifier {
    }
}
