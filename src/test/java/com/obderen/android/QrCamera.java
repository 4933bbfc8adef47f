package com.obderen.android;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.obderen.android.barcode.ui.camera.CameraSourcePreview;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part for a QR code held before the phone's back camera (the host has no camera
 * image): once the scanner's preview is on screen, its surface is made (the scanner then opens and
 * starts the camera on it) and the camera hands the scanner one preview frame (NV21) showing the
 * code, as HomeTest's camera scan does.
 */
final class QrCamera {
    private QrCamera() {
    }

    /** The phone has a back camera, and the user allows it (and the other permissions given). */
    static void backCamera(String... permissions) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** False when no scanner preview with a camera shows within about 20 s. */
    static boolean show(AppHost app, String text) throws Exception {
        CameraSourcePreview preview = null;
        for (int waited = 0; (preview == null || preview.cameraSource == null) && waited < 20000; waited += 500) {
            app.settle(500);
            preview = (CameraSourcePreview) app.find("preview");
        }
        if (preview == null || preview.cameraSource == null) {
            return false;
        }
        SurfaceView surface = (SurfaceView) preview.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new java.util.ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        java.lang.reflect.Field field = preview.cameraSource.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(preview.cameraSource);
        if (camera == null) {
            return false;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(
                text, com.google.zxing.BarcodeFormat.QR_CODE, size.height, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (x < qr.getWidth() && qr.get(x, y) ? 0 : 255);
            }
        }
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
        return true;
    }
}
