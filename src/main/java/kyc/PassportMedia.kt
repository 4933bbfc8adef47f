package kyc

import android.graphics.Bitmap

/**
 * Images read from a passport chip: the face (DG2), fingerprints (DG3) and the displayed portrait
 * or signature (DG5/DG7).
 */
class PassportMedia {
    var faceBitmap: Bitmap? = null
    var faceBase64: String? = null
    var fingerBitmaps: List<Bitmap>? = null
    var imageBitmap: Bitmap? = null
    var imageBase64: String? = null
}
