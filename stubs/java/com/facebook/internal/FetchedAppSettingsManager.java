// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which no registry
// here serves: only the members the app's code calls. Keeps the settings fetched per app id; with
// no Facebook server behind this host, an app id with nothing stored has no settings (null).
package com.facebook.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FetchedAppSettingsManager {
    private static final Map<String, FetchedAppSettings> fetchedAppSettings = new ConcurrentHashMap<>();

    private FetchedAppSettingsManager() {
    }

    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        if (applicationId == null) {
            return null;
        }
        return fetchedAppSettings.get(applicationId);
    }

    public static void setAppSettings(String applicationId, FetchedAppSettings settings) {
        fetchedAppSettings.put(applicationId, settings);
    }
}
