package unnamed

import androidx.fragment.app.Fragment
import org.jmrtd.lds.icao.MRZInfo

/**
 * The passport page scan screen that IdentityVerifyFragment opens (was missing): it reports the
 * machine-readable zone it read with the page photo in Base64, a photo taken without MRZ data,
 * or a failure, to its callback.
 */
class MrzScanFragment : Fragment() {
    var callback: Callback? = null

    interface Callback {
        fun onMrzRead(mrzInfo: MRZInfo, imageBase64: String)

        fun onImageCaptured(imageBase64: String)

        fun onError()
    }
}
