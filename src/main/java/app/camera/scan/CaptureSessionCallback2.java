/*
 * Camera2 session state callback that makes onActive, onClosed and onReady final and passes each
 * one straight to the base class, so subclasses supply only the configuration callbacks.
 */
package app.camera.scan;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCaptureSession;

@TargetApi(21)
public abstract class CaptureSessionCallback2 extends CameraCaptureSession.StateCallback {
    @Override
    public final void onActive(CameraCaptureSession session) {
        super.onActive(session);
    }

    @Override
    public final void onClosed(CameraCaptureSession session) {
        super.onClosed(session);
    }

    @Override
    public final void onReady(CameraCaptureSession session) {
        super.onReady(session);
    }

}
