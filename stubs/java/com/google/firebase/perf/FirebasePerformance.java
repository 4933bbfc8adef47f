/*
 * Stand-in for Firebase Performance's entry point (Firebase is served only by Google's own
 * repository): startTrace creates and starts a named trace, as the library does.
 */
package com.google.firebase.perf;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    @NonNull
    public static Trace startTrace(@NonNull String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
