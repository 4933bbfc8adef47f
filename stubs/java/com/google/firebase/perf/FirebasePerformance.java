// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, served only by
// Google's Maven repository, not Maven Central): startTrace starts a named trace that measures
// the time until stop().
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {
    private FirebasePerformance() {
    }

    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
