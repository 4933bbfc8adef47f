/*
 * Applies the result of configuring a camera capture session to a shared controller, whose public
 * fields hold all the state. On success it stores the session and sets the session flags. If the
 * lifecycle is ready and active, it then fills the request builder with automatic control, focus,
 * exposure and level settings, starts the repeating request, notifies any settings object and asks
 * for three frames. On failure it drops the session, marks the lifecycle failed and reports an
 * error to the listener.
 */
package app.camera.scan;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import control.ControllerSettings;
import events.CameraEventListener;
import logging.Logger2;

public final class CaptureSessionCallback extends SessionStateCallback {
    public final CameraController2 controller;

    public CaptureSessionCallback(CameraController2 controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        controller.captureSession = session;
        controller.configuring = false;
        controller.sessionConfigured = true;

        // Requests are built only when the lifecycle is ready and active; otherwise the session is
        // kept but nothing is captured yet.
        if (controller.lifecycle.isReady() && controller.lifecycle.phase == CameraLifecycle.Phase.ACTIVE
                && controller.captureSession != null) {
            try {
                controller.requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                controller.focusControl.apply(controller.requestBuilder);
                controller.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                controller.requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
                controller.exposureControl.apply(controller.requestBuilder);

                // Fall back to a default level when automatic levelling is on and none is set
                if (controller.config.autoLevel && controller.config.level == 0.0f) {
                    controller.config.level = 0.2f;
                }

                controller.levelControl.apply(controller.requestBuilder, controller.config.level);
                // The builder must be fully populated before this point, because the repeating
                // request is started from its current contents.
                controller.startRepeatingRequest();

                final ControllerSettings _settings = controller.settings;
                if (_settings != null) {
                    _settings.onSessionStarted();
                }

                // Three separate frame requests are issued to the same frameTarget once streaming
                // has begun.
                for (int i = 0; i < 3; ++i) {
                    controller.requestFrame(controller.frameTarget);
                }
            } catch (CameraAccessException e) {
                // Access failures are logged and then forwarded to the listener so the caller can
                // react.
                Logger2.error(controller, e, "Failed to start capturing frames");
                ((CameraEventListener) controller.listener).onError(e);
            } catch (IllegalStateException e) {
                // Logged at the highest severity because the session is expected to be usable
                // right after configuration; the listener still receives the error.
                Log.wtf(Logger2.tag(controller), Logger2.format("Camera session was just created and is already invalid?!?", new Object[0]), e);
                ((CameraEventListener) controller.listener).onError(e);
            }
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        // Clearing the session means later code cannot reuse a session that never became usable.
        controller.captureSession = null;
        controller.lifecycle.markFailed();
        controller.configuring = false;
        controller.sessionConfigured = false;
        ((CameraEventListener) controller.listener).onError(new RuntimeException("Failed to configure camera capture session"));
    }
}
