/*
 * Stand-in for Fotoapparat's PhotoResult (Fotoapparat, a camera library, is on no registry the build
 * uses): the JPEG a takePicture call brings, decoded to a bitmap on demand. The callback runs on the
 * main thread and gets null when the photo can't be decoded.
 */
package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhotoResult {
    private byte[] jpeg;
    private final List<Runnable> waiting = new ArrayList<>();

    /** Called by the camera when the photo is there. */
    public void taken(byte[] jpeg) {
        this.jpeg = jpeg;
        for (Runnable callback : waiting) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
        waiting.clear();
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return callback -> {
            Runnable deliver = () -> {
                Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                callback.invoke(bitmap == null ? null : new BitmapPhoto(bitmap));
            };
            if (jpeg != null) {
                new Handler(Looper.getMainLooper()).post(deliver);
            } else {
                waiting.add(deliver);
            }
        };
    }
}
