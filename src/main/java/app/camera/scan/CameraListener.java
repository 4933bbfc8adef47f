/*
 * Declares the lifecycle, frame request, focus and flash operations that a controller performs on
 * a managed camera, along with attaching a camera.
 */
package app.camera.scan;

import android.graphics.Rect;
import android.hardware.Camera;

public interface CameraListener {

    void start();

    void stop();

    void release();

    boolean isReady();

    /**
     * Request a single camera frame from the managed camera
     */
    void requestFrame();

    void focus();

    boolean isAutoFocusSupported();

    void setFocusAreas(Rect[] focusAreas);

    void setFlashEnabled(boolean enable);

    boolean isFlashOn();

    void pause();

    /**
     * Takes the legacy android.hardware.Camera type, not a camera2 device.
     */
    void attachCamera(Camera camera);

    boolean isPaused();
}
