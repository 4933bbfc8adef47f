/*
 * Ties work specs that need an unmetered network to the network tracker taken from Trackers, and
 * blocks them whenever the network is down or metered.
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
 * NetworkUnmeteredController listens to the network state using {@link
 * NetworkStateTracker}
 */
public final class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(
            @NonNull Context context,
            @NonNull TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public final boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        NetworkType required = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED specs are matched only from API 30; on older releases this
        // controller does not track them.
        return required == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && required == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public final boolean isStateMatching(@NonNull NetworkState state) {
        // There is no release check here: a connected metered network returns true, as does any
        // disconnected state.
        return !state.isConnected || state.isMetered;
    }
}
