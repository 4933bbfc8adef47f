// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which no registry
// here serves: only the members the app's code calls. Looks for this app's process in the
// "not responding" state and remembers the last report's message, once per distinct report.
package com.facebook.internal.instrument.anrreport;

import android.app.ActivityManager;
import android.os.Process;
import java.util.List;

public final class ANRDetector {
    private static String previousReport;

    private ANRDetector() {
    }

    public static void checkProcessError(ActivityManager am) {
        List<ActivityManager.ProcessErrorStateInfo> errors = am.getProcessesInErrorState();
        if (errors == null) {
            return;
        }
        for (ActivityManager.ProcessErrorStateInfo info : errors) {
            if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && info.uid == Process.myUid()) {
                if (info.longMsg != null && !info.longMsg.equals(previousReport)) {
                    previousReport = info.longMsg;
                }
                return;
            }
        }
    }

    public static String getPreviousReport() {
        return previousReport;
    }
}
