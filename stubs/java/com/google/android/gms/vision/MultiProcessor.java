// Stand-in for Google Mobile Vision (com.google.android.gms:play-services-vision), which the registry this
// build reaches does not serve: only the members the app calls.
package com.google.android.gms.vision;

public class MultiProcessor<T> {
    /** Makes a tracker for each newly detected item. */
    public interface Factory<T> {
        Tracker<T> create(T item);
    }
}
