/*
 * Handles clicks for two settings rows in one listener type; the kind passed after the fragment at
 * construction picks the row. The NFC row starts its activity through the fragment's activity
 * result launcher, so the result comes back to that launcher. The other row opens the privacy
 * policy URL from string resources in an external viewer.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.nfc.ui.NfcActivity;
import com.obderen.android.ui.SettingFragment;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

public final class SettingClickHandler implements View.OnClickListener {
    public final int kind;
    public final SettingFragment fragment;

    // Kind 0 opens the NFC screen, any other kind opens the privacy policy page.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    SettingFragment fragment = this.fragment;
                    int flags = SettingFragment.DEFAULT_FLAG;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intent intent = new Intent(fragment.requireContext(), NfcActivity.class);
                    // Launching through the registered launcher, not startActivity, lets the
                    // fragment receive the NFC screen's result.
                    fragment.getActivityResultLauncher().launch(intent);
                    return;
                }
            default:
                {
                    SettingFragment fragment = this.fragment;
                    int flags = SettingFragment.DEFAULT_FLAG;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The URL text comes from a string resource, so it can differ per locale.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(fragment.getString(R.string.privacy_and_policy_url)));
                    // startActivity throws ActivityNotFoundException when no app can handle the
                    // VIEW intent. The exception is printed and passed to the activity's error
                    // handler, if the fragment has an activity.
                    try {
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity activity = fragment.mainActivity;
                        if (activity != null) {
                            ActivityExtensionsKt.handleThrowable(activity, e);
                        }
                    }
                    return;
                }
        }
    }

    public SettingClickHandler(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
