package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obderen.android.gl.R
import io.fotoapparat.Fotoapparat
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.PendingResult
import org.jmrtd.lds.icao.MRZInfo
import java.io.ByteArrayOutputStream

/**
 * The passport page scan screen that IdentityVerifyFragment opens: it reports the
 * machine-readable zone it read with the page photo in Base64, a photo taken without MRZ data,
 * or a failure, to its callback. The back camera (Fotoapparat, LensPositionLambda's selector)
 * shows in camera_view; btn_capture takes the photo (ClickDispatcher kind 0).
 */
class MrzScanFragment : Fragment() {
    @JvmField var callback: Callback? = null
    private var camera: Fotoapparat? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mrz_scan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        camera = Fotoapparat(requireContext(), view.findViewById(R.id.camera_view), LensPositionLambda(LensPosition.Back.INSTANCE))
        view.findViewById<View>(R.id.btn_capture).setOnClickListener(ClickDispatcher(this, 0))
    }

    override fun onStart() {
        super.onStart()
        camera?.start()
    }

    override fun onStop() {
        camera?.stop()
        super.onStop()
    }

    /** The camera's next photo, or null before the view is made. */
    fun capturePhoto(): PendingResult<BitmapPhoto>? = camera?.takePicture()?.toBitmap()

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
