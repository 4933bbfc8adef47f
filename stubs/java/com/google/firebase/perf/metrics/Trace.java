// Stand-in for Firebase Performance's com.google.firebase.perf.metrics.Trace (firebase-perf is not
// on Maven Central): a named timer; stop() logs how long the trace ran.
package com.google.firebase.perf.metrics;

import android.util.Log;

public class Trace {
    private final String name;
    private long startNanos = -1L;
    private final java.util.Map<String, Long> metrics = new java.util.HashMap<>();

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos < 0) {
            return;
        }
        long tookMs = (System.nanoTime() - startNanos) / 1_000_000L;
        startNanos = -1L;
        Log.d("FirebasePerformance", "trace " + name + ": " + tookMs + " ms " + metrics);
    }

    /** Sets a named counter that stop() reports with the trace. */
    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }
}
