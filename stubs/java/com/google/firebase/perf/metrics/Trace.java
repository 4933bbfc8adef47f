/*
 * Stand-in for Firebase Performance's Trace: a named timer with counters and attributes. It
 * measures locally (start/stop times, metrics) and logs the result on stop instead of uploading.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private long startTime = -1;
    private long endTime = -1;

    public Trace(@NonNull String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        if (startTime < 0) startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime < 0 || endTime >= 0) return;
        endTime = SystemClock.elapsedRealtime();
        Log.d("FirebasePerformance", "trace " + name + ": " + (endTime - startTime) + " ms " + metrics);
    }

    public void incrementMetric(@NonNull String metricName, long incrementBy) {
        Long current = metrics.get(metricName);
        metrics.put(metricName, (current == null ? 0 : current) + incrementBy);
    }

    public void putMetric(@NonNull String metricName, long value) {
        metrics.put(metricName, value);
    }

    public long getLongMetric(@NonNull String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0 : value;
    }

    public void putAttribute(@NonNull String attribute, @NonNull String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(@NonNull String attribute) {
        return attributes.get(attribute);
    }
}
