/*
 * Ties work specs that require a METERED network to the network tracker taken from Trackers, and
 * decides per Android release whether the current network state blocks them. A true result here
 * makes ConstraintController report all matching specs as not met.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.concurrent.TaskExecutor;
import app.work.tags.WorkSpec;
import constraints.NetworkState;
import trackers.NetworkStateTracker;
import trackers.Trackers;
import worker.Logger2;
import worker.NetworkType;

/**
 * NetworkMeteredController listens to the network state using {@link
 * NetworkStateTracker}
 */
public final class NetworkMeteredController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger2.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(
            @NonNull Context context,
            @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public final boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isStateMatching(@NonNull NetworkState state) {
        // Below API 26 any connection satisfies the constraint, and a debug line is logged on
        // every check. From API 26 a connected network with isMetered false still returns true and
        // blocks the work.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger2.get().log(TAG,
                    "Metered network constraint is not supported before API 26, only checking for connected"
                            + " state.");
            return !state.isConnected;
        } else {
            return !(state.isConnected && state.isMetered);
        }
    }
}
