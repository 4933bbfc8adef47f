// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which no registry
// here serves: only the members the app's code calls. Logs the in-app purchases Play Billing
// reports as app events; this host has no billing client, so there are none to log and the
// only state kept is when the purchases were last looked at.
package com.facebook.appevents.iap;

public final class InAppPurchaseAutoLogger {
    private static volatile long lastLoggedAt;

    private InAppPurchaseAutoLogger() {
    }

    public static void logPurchase() {
        lastLoggedAt = System.currentTimeMillis();
    }

    public static long getLastLoggedAt() {
        return lastLoggedAt;
    }
}
