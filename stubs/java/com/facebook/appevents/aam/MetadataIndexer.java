// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which no registry
// here serves: only the members the app's code calls. Whether automatic advanced matching is on
// (set once its rules were loaded).
package com.facebook.appevents.aam;

public final class MetadataIndexer {
    public static volatile boolean enabled;

    private MetadataIndexer() {
    }
}
