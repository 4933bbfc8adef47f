package app.client;

import android.content.Intent;

import com.obderen.android.BaseActivity;
import com.obderen.android.VersionUpdateActivity;
import com.obderen.android.core.data.SharedPrefUtil;

import app.model2.VersionUpdate;

public final class VersionCheckCallback implements bz.d_2<VersionUpdate> {
    public final BaseActivity activity;

    public VersionCheckCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void v(bz.b_2<VersionUpdate> call, bz.y_2<VersionUpdate> response) {
        // An unsuccessful response returns here, so neither the update screen nor the install flag
        // is touched.
        if (!response.a()) {
            return;
        }
        VersionUpdate body = response.b;
        if (body != null) {
            BaseActivity baseActivity = this.activity;
            // Shows the update screen when the reported version is newer than this build.
            if (new Version(body.getVersion()).compareTo(new Version("3.4.4")) > 0) {
                baseActivity.startActivity(new Intent(baseActivity, VersionUpdateActivity.class).putExtra("extra_data", body));
                // A forced update closes the calling activity after the update screen starts, so
                // the user can't return to it.
                if (body.getForceUpdate()) {
                    baseActivity.finish();
                }
            }
            // Reached for every non-null body, whether or not the update screen opened; it only
            // ever writes true.
            if (kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.getBoolean("IS_ALREADY_INSTALL"), Boolean.FALSE)) {
                SharedPrefUtil.putBoolean("IS_ALREADY_INSTALL", Boolean.TRUE);
            }
        }
    }

    @Override
    public final void w(bz.b_2<VersionUpdate> call, Throwable th) {
        // Failures are ignored.
    }
}
