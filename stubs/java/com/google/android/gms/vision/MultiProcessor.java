// Stand-in for Google Mobile Vision (com.google.android.gms:play-services-vision), which the registry this
// build reaches does not serve: only the members the app calls.
package com.google.android.gms.vision;

import android.util.SparseArray;
import android.util.SparseIntArray;

/** Keeps one tracker per detected item id; an item missing for more than maxGapFrames frames is done. */
public class MultiProcessor<T> implements Detector.Processor<T> {
    private final Factory<T> factory;
    private final int maxGapFrames;
    private final SparseArray<Tracker<T>> trackers = new SparseArray<>();
    private final SparseIntArray gaps = new SparseIntArray();

    private MultiProcessor(Factory<T> factory, int maxGapFrames) {
        this.factory = factory;
        this.maxGapFrames = maxGapFrames;
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int x = 0; x < items.size(); x++) {
            int id = items.keyAt(x);
            T item = items.valueAt(x);
            Tracker<T> tracker = trackers.get(id);
            if (tracker == null) {
                tracker = factory.create(item);
                if (tracker == null) {
                    continue;
                }
                trackers.put(id, tracker);
                tracker.onNewItem(id, item);
            }
            gaps.put(id, 0);
            tracker.onUpdate(detections, item);
        }
        for (int x = trackers.size() - 1; x >= 0; x--) {
            int id = trackers.keyAt(x);
            if (items.get(id) != null) {
                continue;
            }
            int gap = gaps.get(id) + 1;
            if (gap > maxGapFrames) {
                trackers.valueAt(x).onDone();
                trackers.removeAt(x);
                gaps.delete(id);
            } else {
                gaps.put(id, gap);
                trackers.valueAt(x).onMissing(detections);
            }
        }
    }

    @Override
    public void release() {
        for (int x = 0; x < trackers.size(); x++) {
            trackers.valueAt(x).onDone();
        }
        trackers.clear();
        gaps.clear();
    }

    /** Makes a tracker for each newly detected item. */
    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final Factory<T> factory;
        private int maxGapFrames = 3;

        public Builder(Factory<T> factory) {
            this.factory = factory;
        }

        public Builder<T> setMaxGapFrames(int maxGapFrames) {
            this.maxGapFrames = maxGapFrames;
            return this;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<>(factory, maxGapFrames);
        }
    }
}
