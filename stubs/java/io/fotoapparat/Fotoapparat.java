/*
 * Stand-in for Fotoapparat's Fotoapparat (io.fotoapparat:fotoapparat, a camera library, is not on
 * Maven Central), with only the members MrzScanFragment calls. Like the library it drives the
 * device's android.hardware.Camera: start opens the camera whose lens the selector picks and shows
 * its preview in the CameraView, takePicture takes a JPEG, stop releases the camera.
 */
package io.fotoapparat;

import android.content.Context;
import android.hardware.Camera;
import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class Fotoapparat {
    private final CameraView view;
    private final Function1<? super Iterable<? extends LensPosition>, ?> lensPosition;
    private Camera camera;

    public Fotoapparat(Context context, CameraView view,
            Function1<? super Iterable<? extends LensPosition>, ?> lensPosition) {
        this.view = view;
        this.lensPosition = lensPosition;
    }

    /** Opens the camera with the selected lens; with no such camera nothing opens. */
    public void start() {
        List<LensPosition> lenses = new ArrayList<>();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            lenses.add(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? LensPosition.Front.INSTANCE : LensPosition.Back.INSTANCE);
        }
        int id = lenses.indexOf(lensPosition.invoke(lenses));
        if (id < 0) {
            return;
        }
        camera = Camera.open(id);
        try {
            camera.setPreviewDisplay(view.getHolder());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        camera.startPreview();
    }

    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The photo the camera takes now; with no open camera the result never comes. */
    public PhotoResult takePicture() {
        PhotoResult result = new PhotoResult();
        if (camera != null) {
            camera.takePicture(null, null, (jpeg, taken) -> {
                taken.startPreview();
                result.taken(jpeg);
            });
        }
        return result;
    }
}
