// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-core), which no registry
// here serves: only the members the app's code calls. Why an app-event flush was started.
package com.facebook.appevents;

public enum FlushReason {
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT
}
