/*
 * Builds CameraController instances that all share the one Context given at construction, passing
 * the caller's settings, filter, parameters and config through in the order the controller's
 * constructor takes them.
 */
package app.camera.scan;

import android.content.Context;

import app.camera.config.CameraConfig;
import app.camera.config.CameraParams;
import app.camera.control.ControllerSettings;

import java.util.Objects;

/**
 * 摄像头控制器创建工厂
 */
public final class CameraControllerFactory {
    public Context context;

    public CameraControllerFactory(Context context) {
        this.context = context;
        // A null context throws NullPointerException here, so no factory is ever returned holding
        // a null context.
        Objects.requireNonNull(context, "Device manager cannot be null!");
    }

    public final CameraController createCameraController(CameraParams cameraParams, CameraConfig cameraConfig, ControllerSettings controllerSettings, LegacyMaxLengthFilter legacyMaxLengthFilter) {
        return new CameraController(this.context, controllerSettings, legacyMaxLengthFilter, cameraParams, cameraConfig);
    }
}
