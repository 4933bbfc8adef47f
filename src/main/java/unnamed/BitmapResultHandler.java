/*
 * Kotlin one-argument function called with a captured photo: it processes the bitmap through the
 * owning MrzScanFragment, saves the result and hands the returned string to the fragment's
 * callback.
 */
package unnamed;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BitmapResultHandler extends Lambda implements Function1 {
    public final MrzScanFragment owner;

    public BitmapResultHandler(MrzScanFragment earnData) {
        // Arity 1, matching Function1.
        super(1);
        this.owner = earnData;
    }

    @Override
    public final Object invoke(Object result) {
        io.fotoapparat.result.BitmapPhoto photo = (io.fotoapparat.result.BitmapPhoto) result;
        android.graphics.Bitmap bitmap2 = photo != null ? photo.bitmap : null;
        // Stays empty when there is no photo or processImage returns null, so the callback still
        // fires, with an empty string.
        String string = "";
        Bitmap decodeUI = MrzScanFragment.processImage(this.owner, bitmap2);
        if (decodeUI != null) {
            string = MrzScanFragment.saveImage(this.owner, decodeUI);
        }
        MrzScanFragment.Callback listener = this.owner.callback;
        if (listener != null) {
            listener.onImageCaptured(string);
        }
        return Unit.INSTANCE;
    }
}
