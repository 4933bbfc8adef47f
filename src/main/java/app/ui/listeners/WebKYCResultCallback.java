/*
 * Receives the outcome of an activity launched from the web KYC fragment: on success it clears the
 * NFC-started flag, reads stored passport data and posts it with the fragment to the UI thread in
 * a MultiActionRunnable of mode 2; on cancel it clears the flag and pops the fragment.
 */
package app.ui.listeners;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obderen.android.BaseActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.ui.WebKYCFragment;

public final class WebKYCResultCallback implements ActivityResultCallback<ActivityResult> {
    public final WebKYCFragment fragment;

    public WebKYCResultCallback(WebKYCFragment webKYCFragment) {
        this.fragment = webKYCFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        WebKYCFragment fragment = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        int resultCode = result.getResultCode();
        // -1 is RESULT_OK, 0 is RESULT_CANCELED
        if (resultCode != -1) {
            if (resultCode == 0) {
                fragment.setNfcStarted(false);
                BaseActivity baseActivity = fragment.baseActivity;
                if (baseActivity != null) {
                    baseActivity.popUpFragment();
                }
            }
        } else {
            fragment.setNfcStarted(false);
            String passportData = SharedPrefUtil.readString("PASSPORT_DATA_KEY");
            // A missing entry becomes an empty string so the runnable never receives null.
            if (passportData == null) {
                passportData = "";
            }
            Log.e("test result", "passport data received");
            Activity hostActivity = fragment.baseActivity;
            if (hostActivity != null) {
                hostActivity.runOnUiThread(new MultiActionRunnable(passportData, fragment, 2));
            }
        }
    }
}
