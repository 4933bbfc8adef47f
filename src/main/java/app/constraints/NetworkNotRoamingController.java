/*
 * Ties work specs that require a NOT_ROAMING network to the network tracker taken from Trackers,
 * and decides per Android release whether the current network state blocks them. A true result
 * here makes ConstraintController report all matching specs as not met.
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
 * NetworkNotRoamingController listens to the network state using {@link
 * NetworkStateTracker}
 */
public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger2.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(
            @NonNull Context context,
            @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public final boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isStateMatching(@NonNull NetworkState state) {
        // Below API 24 roaming is ignored and every check logs a line. From API 24 the work is
        // blocked unless the network is both connected and isNotRoaming, so a connected roaming
        // network returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger2.get().log(TAG,
                    "Not-roaming network constraint is not supported before API 24, only checking for connected"
                            + " state.");
            return !state.isConnected;
        } else {
            return !(state.isConnected && state.isNotRoaming);
        }
    }
}
