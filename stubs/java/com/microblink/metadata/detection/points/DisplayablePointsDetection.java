/*
 * Stand-in for BlinkID's DisplayablePointsDetection (the SDK is not served by a public registry):
 * the points a recognizer found on a camera frame, in frame coordinates, as flat x,y pairs.
 */
package com.microblink.metadata.detection.points;

public class DisplayablePointsDetection {
    private final float[] points;

    public DisplayablePointsDetection(float[] points) {
        this.points = points;
    }

    public float[] getPoints() {
        return points;
    }
}
