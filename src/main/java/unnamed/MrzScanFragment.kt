package unnamed

import android.graphics.Bitmap
import android.util.Base64
import androidx.fragment.app.Fragment
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.PendingResult
import org.jmrtd.lds.icao.MRZInfo
import java.io.ByteArrayOutputStream

/**
 * The passport page scan screen that IdentityVerifyFragment opens (was missing): it reports the
 * machine-readable zone it read with the page photo in Base64, a photo taken without MRZ data,
 * or a failure, to its callback.
 */
class MrzScanFragment : Fragment() {
    @JvmField var callback: Callback? = null

    /** The camera's next photo; no camera runs under the host, so none is taken. */
    fun capturePhoto(): PendingResult<BitmapPhoto>? = null

    interface Callback {
        fun onMrzRead(mrzInfo: MRZInfo, imageBase64: String)

        fun onImageCaptured(imageBase64: String)

        fun onError()
    }

    companion object {
        /** The page photo at most 1024 pixels wide, so that its Base64 stays small. */
        @JvmStatic fun processImage(fragment: MrzScanFragment, bitmap: Bitmap?): Bitmap? =
            if (bitmap == null || bitmap.width <= 1024) bitmap
            else Bitmap.createScaledBitmap(bitmap, 1024, bitmap.height * 1024 / bitmap.width, true)

        /** The photo as a JPEG in Base64, as the callback hands it on. */
        @JvmStatic fun saveImage(fragment: MrzScanFragment, bitmap: Bitmap): String {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
    }
}
