// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which no registry
// here serves: only the members the app's code calls. The device's advertising identifiers; this
// host has no advertising-id provider, so none is known and tracking is limited only when the
// user turned it off in the app's preferences ("limit_ad_tracking").
package com.facebook.internal;

import android.content.Context;

public final class AttributionIdentifiers {
    private final boolean trackingLimited;

    private AttributionIdentifiers(boolean trackingLimited) {
        this.trackingLimited = trackingLimited;
    }

    public static AttributionIdentifiers getAttributionIdentifiers(Context context) {
        boolean limited = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                .getBoolean("limit_ad_tracking", false);
        return new AttributionIdentifiers(limited);
    }

    public boolean isTrackingLimited() {
        return trackingLimited;
    }
}
