/*
 * Stand-in for BlinkID's PointsDetectionCallback (the SDK is not served by a public registry):
 * called with the points detected on each processed frame.
 */
package com.microblink.metadata.detection.points;

public interface PointsDetectionCallback {
    void onPointsDetection(DisplayablePointsDetection displayablePointsDetection);
}
