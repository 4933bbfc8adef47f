// Stand-in for Google Mobile Vision (com.google.android.gms:play-services-vision), which the registry this
// build reaches does not serve: only the members the app calls.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    /** Finds the items in one NV21 camera frame, keyed by their tracking id. */
    protected abstract SparseArray<T> detect(byte[] nv21, int width, int height);

    /** Runs detection on a frame and hands the result to the processor, if one is set. */
    public void receiveFrame(byte[] nv21, int width, int height) {
        SparseArray<T> items = detect(nv21, width, height);
        Processor<T> current = processor;
        if (current != null) {
            current.receiveDetections(new Detections<>(items, isOperational()));
        }
    }

    @SuppressWarnings("unchecked")
    public void setProcessor(Processor<? super T> processor) {
        this.processor = (Processor<T>) (Processor<?>) processor;
    }

    public boolean isOperational() {
        return true;
    }

    public void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    /** Receives the detections of each frame. */
    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    /** Items detected in one frame, keyed by their tracking id. */
    public static class Detections<T> {
        private final SparseArray<T> detectedItems;
        private final boolean detectorIsOperational;

        public Detections(SparseArray<T> detectedItems, boolean detectorIsOperational) {
            this.detectedItems = detectedItems;
            this.detectorIsOperational = detectorIsOperational;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }

        public boolean detectorIsOperational() {
            return detectorIsOperational;
        }
    }
}
