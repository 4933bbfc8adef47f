/*
 * A CameraStrategy for the legacy Camera API that picks a preview size. It returns the preferred
 * size from findPreferredSize when there is one; otherwise it searches the camera's sizes against
 * the requested aspect ratio and a fixed target area. scoreSize gives a lower-is-better rank that
 * weights aspect mismatch by 2000 and area mismatch by 1000. release does nothing.
 */
package app.camera.scan;

import android.content.Context;
import android.hardware.Camera;

import app.camera.config.SizeCriteria;
import app.util.CoreConfig;

/**
 * 低质量摄像头策略
 */
public final class LowQualityCameraStrategy extends CameraStrategy {
    public LowQualityCameraStrategy(Camera camera, int cameraId, Context context) {
        super(camera, cameraId, context);
    }

    /**
     * Lower is better, and sizes failing the criteria score infinity. Example with
     * aspectRatio = 4/3 and targetArea = 384000: 640x480 scores 0*2000 + |307200/384000 - 1|*1000
     * = 200.
     */
    public final double scoreSize(Camera.Size size, double aspectRatio, long targetArea, SizeCriteria criteria) {
        double ratioScore;

        if (!matchesCriteria(size, criteria)) {
            return Double.POSITIVE_INFINITY;
        } else {
            ratioScore = Math.abs(((double) size.width / (double) size.height) - aspectRatio) * 2000.0d;
        }

        return ratioScore + (Math.abs((((double) size.width * (double) size.height) / ((double) targetArea)) - 1.0d) * 1000.0d);
    }

    public final Camera.Size findSize(int width, int height, SizeCriteria criteria) {
        Camera.Size findSize;

        // 如果相机无效
        if (this.camera == null) {
            // With no camera, null is returned before any preferred size is looked up.
            return null;
        } else if ((findSize = findPreferredSize(criteria)) != null) {
            return findSize;
        }

        // When CoreConfig.orientation is 1, the sides are swapped, so a request of 1080x1920
        // becomes 1920x1080 and the ratio becomes about 1.7778.
        if (CoreConfig.orientation == 1) {
            int temp = width;
            width = height;
            height = temp;
        }

        double ratio = (double) width / (double) height;
        // The target area is fixed and does not depend on the requested width and height.
        long targetArea = 384000L;

        return searchSizes(this.camera, ratio, targetArea, criteria);
    }

    public final void release() {
    }

    public final String toString() {
        return "LQ camera strategy";
    }
}
