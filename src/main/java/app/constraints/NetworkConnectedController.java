/*
 * Ties work specs whose required network type is CONNECTED to the network tracker taken from
 * Trackers, and tells ConstraintController when the current network state blocks them.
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
import worker.NetworkType;

/**
 * NetworkConnectedController listens to the network state using {@link
 * NetworkStateTracker}
 */
public final class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(
            @NonNull Context context,
            @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public final boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isStateMatching(@NonNull NetworkState state) {
        // From API 26 a connection counts only once it is also validated. For example, isConnected
        // true with isValidated false returns true here, so every matching spec is reported not
        // met. Older releases check isConnected alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !(state.isConnected && state.isValidated);
        } else {
            return !state.isConnected;
        }
    }
}
