/*
 * When run, starts a CameraLoader on the stored product info with an anonymous callback whose body
 * overrides nothing. The guard, context and settings are kept as final fields from construction.
 */
package app.camera.scan;

import android.content.Context;

/**
 * 相机初始配置异步
 */
public final class ConfigureCameraTask implements Runnable {
    public final CallbackGuard callbackGuard;
    public final Context context;
    public final CameraSettings settings;
    public final ProductInfo productInfo;

    public ConfigureCameraTask(CallbackGuard callbackGuard, Context context, CameraSettings cameraSettings, ProductInfo productInfo) {
        this.callbackGuard = callbackGuard;
        this.context = context;
        this.settings = cameraSettings;
        this.productInfo = productInfo;
    }

    @Override
    public final void run() {
        // Each run builds and executes a fresh CameraLoader, so the task holds no loader between
        // runs.
        new CameraLoader(new CameraLoader.LoaderCallback() {
        }).execute(this.productInfo);
    }
}
