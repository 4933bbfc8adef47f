/*
 * Connects the web view fragment's listener to the dashboard. A received JSON payload is parsed
 * into a notification, and its destination link becomes intent extras for the main activity.
 * Dismissing the web view fetches user details again.
 */
package dashboard;

import android.content.Intent;

import app.wallet.NotificationPayload;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.WebViewFragment;

import kotlin.jvm.internal.Intrinsics;

import json.GsonProvider;

import kotlin.text.StringsKt;

public final class WebLinkListener implements WebViewFragment.Listener {
    public final DashboardFragment owner;

    public WebLinkListener(DashboardFragment dashboardFragment) {
        this.owner = dashboardFragment;
    }

    @Override
    public void onPayloadReceived(String payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        BaseFragment fragment = this.owner;
        // If the payload parses to null or has no destination value, nothing is sent to the
        // activity.
        NotificationPayload notification = GsonProvider.gson.fromJson(payload, NotificationPayload.class);
        Intent intent = new Intent();
        if (notification != null) {
            String link = notification.getDestinationValue();
            if (link != null) {
                // In-app page links and external web links are both handed to the main activity
                if (StringsKt.contains(link, "open?page=", true)) {
                    // contains ignores case but substringAfter does not. A marker in different
                    // case therefore passes the check, and the whole link becomes the extra. A
                    // link ending in open?page=wallet stores wallet.
                    intent.putExtra("open?page=", StringsKt.substringAfter(link, "open?page=", link));
                    MainActivity mainActivity = fragment.mainActivity;
                    if (mainActivity != null) {
                        mainActivity.checkForNotification(intent);
                    }
                }
                // Both checks use the same intent. A link holding both markers carries both extras
                // and is passed to the activity twice, the first time with only the page extra.
                if (StringsKt.contains(link, "openweb?url=", true)) {
                    intent.putExtra("openweb?url=", StringsKt.substringAfter(link, "openweb?url=", link));
                    MainActivity mainActivity = fragment.mainActivity;
                    if (mainActivity != null) {
                        mainActivity.checkForNotification(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        this.owner.fetchUserDetails();
    }
}
