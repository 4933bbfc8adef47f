/*
 * Handles a captured photo for an MRZ read. It processes the photo's bitmap through
 * MrzScanFragment, saves the processed image, and reports the stored MRZInfo together with the
 * saved image's URI to the fragment's callback.
 */
package unnamed;

import android.graphics.Bitmap;

import org.jmrtd.lds.icao.MRZInfo;

import io.fotoapparat.result.BitmapPhoto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Lambda: passes the processed photo and the MRZ info to the listener
public final class MrzResultCallback extends Lambda implements Function1 {
    public final MrzScanFragment owner;
    public final MRZInfo info;

    public MrzResultCallback(MrzScanFragment owner, MRZInfo info) {
        super(1);
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final Object invoke(Object result) {
        BitmapPhoto decodeResult = (BitmapPhoto) result;
        // A null result produces a null input bitmap, which is still passed to processImage.
        Bitmap inputBitmap = decodeResult != null ? decodeResult.bitmap : null;
        
        Bitmap processedImage = MrzScanFragment.processImage(this.owner, inputBitmap);
        // When processing yields no image, the URI is the empty string, so the MRZ data is still
        // reported.
        String imageUri = processedImage != null ? MrzScanFragment.saveImage(this.owner, processedImage) : "";
        
        MrzScanFragment.Callback listener = this.owner.callback;
        // With no callback set, the result is dropped.
        if (listener != null) {
            listener.onMrzRead(this.info, imageUri);
        }
        return kotlin.Unit.INSTANCE;
    }
}
