// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which no registry
// here serves: only the members the app's code calls. An app's settings as the SDK fetched them.
package com.facebook.internal;

public final class FetchedAppSettings {
    private final String rawAamRules;

    public FetchedAppSettings(String rawAamRules) {
        this.rawAamRules = rawAamRules;
    }

    public String getRawAamRules() {
        return rawAamRules;
    }
}
