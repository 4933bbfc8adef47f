/*
 * Retrofit callback that acts on the server's version response for the given activity. An active
 * maintenance notice replaces the shown fragments; otherwise a newer reported version opens the
 * update screen and, when the update is forced, closes the activity. A stored install flag is then
 * set in either case. Unsuccessful responses and null bodies change nothing.
 */
package app.client;

import android.content.Intent;

import com.obderen.android.BaseActivity;
import com.obderen.android.VersionUpdateActivity;
import com.obderen.android.core.data.SharedPrefUtil;

import app.model2.MaintenanceData;
import app.model2.VersionUpdate;
import com.obderen.android.ui.MaintenanceFragment;

public final class VersionCheckCallback implements retrofit2.Callback<VersionUpdate> {
    public final BaseActivity activity;

    public VersionCheckCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onResponse(retrofit2.Call<VersionUpdate> call, retrofit2.Response<VersionUpdate> response) {
        if (!response.isSuccessful()) {
            return;
        }
        VersionUpdate body = response.body();
        if (body != null) {
            BaseActivity baseActivity = this.activity;
            // An active maintenance notice takes the screen; the start goes no further (PublicActivity).
            MaintenanceData maintenance = body.getApMaintenance();
            // Maintenance takes priority, and the version is compared only when it is absent or
            // inactive; the comparison is strictly greater than 3.4.4, so a reported 3.4.4 shows
            // nothing.
            if (maintenance != null && Boolean.TRUE.equals(maintenance.getIsActive())) {
                MaintenanceFragment fragment = new MaintenanceFragment();
                fragment.setMaintenanceData(maintenance);
                baseActivity.popUpAllFragment(); // the notice stands alone: Back asks again and then leaves (PublicActivity)
                baseActivity.replaceFragment(fragment, "MaintenanceFragment");
            } else if (new Version(body.getVersion()).compareTo(new Version("3.4.4")) > 0) {
                // Shows the update screen when the reported version is newer than this build.
                baseActivity.startActivity(new Intent(baseActivity, VersionUpdateActivity.class).putExtra("extra_data", body));
                // With a forced update the current activity finishes right after starting the
                // update screen.
                if (body.getForceUpdate()) {
                    baseActivity.finish();
                }
            }
            // Runs after either branch, and the flag changes only when the stored value equals
            // FALSE, so once it is true this code never writes it again.
            if (kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.getBoolean("IS_ALREADY_INSTALL"), Boolean.FALSE)) {
                SharedPrefUtil.putBoolean("IS_ALREADY_INSTALL", Boolean.TRUE);
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<VersionUpdate> call, Throwable th) {
        // Failures are ignored.
    }
}
