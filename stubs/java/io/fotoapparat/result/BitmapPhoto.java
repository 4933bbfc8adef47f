// Stand-in for Fotoapparat's BitmapPhoto (Fotoapparat, a camera library, is on no registry the
// build uses): a photo the camera took, as a bitmap.
package io.fotoapparat.result;

import android.graphics.Bitmap;

public final class BitmapPhoto {
    public final Bitmap bitmap;

    public BitmapPhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
