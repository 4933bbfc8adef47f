/*
 * Captures an identity document photo. After camera permission is granted it opens an MRZ scan
 * fragment with itself as callback, and writes the results into the activity-scoped NfcViewModel.
 * An MRZ read fills the document number, expiry and date of birth (held in photoIdentifier) plus
 * the portrait. A plain image capture blanks those fields and keeps only the picture. The capture
 * path toggles the buttons itself, while a non-null scanState toggles them through the observer.
 */
package nfc.identity

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.nfc.MRZInfoResult
import app.nfc.NfcViewModel
import com.obderen.android.databinding.FragmentIdentityVerifyBinding
import com.obderen.android.gl.R
import com.obderen.android.nfc.ui.NfcActivity
import com.obderen.android.ui.BaseFragment
import com.obderen.android.utils.extensions.showToast
import com.obderen.android.utils.extensions.viewBinding
import org.jmrtd.lds.icao.MRZInfo
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester
import io.reactivex.rxjava3.kotlin.subscribeBy
import unnamed.MrzScanFragment

class IdentityVerifyFragment : BaseFragment(), MrzScanFragment.Callback {
    val binding by viewBinding(FragmentIdentityVerifyBinding::bind)
    val viewModel by activityViewModels<NfcViewModel>()
    lateinit var nfcActivity: NfcActivity

    /**
     * These are exposed as plain Java fields, and onImageCaptured sets all three to empty strings
     * before copying them into the view model.
     */
    @JvmField var documentNumber: String? = null
    @JvmField var dateOfExpiry: String? = null
    @JvmField var dateOfBirth: String? = null
    /**
     * Counts onMrzRead calls since the last permission grant. requestCameraPermission resets it to
     * 0, so only the first read of each scanner session is applied.
     */
    private var scanCount = 0
    override fun onMrzRead(mrzInfo: MRZInfo, imageBase64: String) {
        // Only the first successful read is taken
        scanCount++
        if (scanCount == 1) {
            viewModel.documentNumberOverride = mrzInfo.documentNumber
            viewModel.expiryDateOverride = mrzInfo.dateOfExpiry
            viewModel.photoIdentifier = mrzInfo.dateOfBirth
            // Publishes the MRZ data, with an empty second argument, as the new scan state.
            viewModel.scanStateSource.value = MRZInfoResult(mrzInfo, "")
            viewModel.signatureIdentifier = imageBase64
            // NO_WRAP decodes base64 without line breaks. decodeByteArray returns null when the
            // bytes are not an image, and the preview is then cleared.
            val decodedString = Base64.decode(imageBase64, Base64.NO_WRAP)
            viewModel.portrait = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            binding.imgPassport.setImageBitmap(viewModel.portrait)
            nfcActivity.popUpFragment()
        }
    }

    /**
     * Handles a capture without MRZ data. Values left from an earlier MRZ read are overwritten
     * with empty strings so they do not carry over.
     */
    override fun onImageCaptured(imageBase64: String) {
        documentNumber = ""
        dateOfExpiry = ""
        dateOfBirth = ""
        viewModel.documentNumberOverride = documentNumber ?: ""
        viewModel.expiryDateOverride = dateOfExpiry ?: ""
        viewModel.photoIdentifier = dateOfBirth ?: ""
        viewModel.signatureIdentifier = imageBase64
        val decodedString = Base64.decode(imageBase64, Base64.NO_WRAP)
        viewModel.portrait = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        binding.imgPassport.setImageBitmap(viewModel.portrait)
        nfcActivity.popUpFragment()
        // The buttons are switched directly here because this path never sets scanStateSource.
        binding.btnTakePhoto.visibility = View.GONE
        binding.btnRetake.visibility = View.VISIBLE
        binding.btnNext.visibility = View.VISIBLE
    }

    override fun onError() {
        Log.e("test read", "on error")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_identity_verify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast throws ClassCastException if any other activity hosts the fragment. Every
        // later use of nfcActivity relies on this assignment.
        nfcActivity = activity as NfcActivity
        binding.btnTakePhoto.setOnClickListener {
            requestCameraPermission()
        }
        binding.btnRetake.setOnClickListener {
            requestCameraPermission()
        }

        // Next goes on to the passport details (ClickHandler2's kind 16, this button's handler);
        // going back from this screen ends the activity with a failure result.
        binding.btnNext.setOnClickListener(app.dispatch4.ClickHandler2(this, 16))
        binding.imgClose.setOnClickListener {
            nfcActivity.popUpFragment()
        }

        // Back returns the screen to its starting state: the preview is cleared and only
        // take-photo is shown. The view model keeps its values.
        binding.imgIconBack.setOnClickListener {
            binding.imgPassport.setImageBitmap(null)
            binding.btnTakePhoto.visibility = View.VISIBLE
            binding.btnRetake.visibility = View.GONE
            binding.btnNext.visibility = View.GONE
        }
        // LiveData redelivers its last value, so a scan state kept from an earlier scan shows
        // retake and next again when the view is recreated.
        viewModel.scanState.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                binding.btnTakePhoto.visibility = View.GONE
                binding.btnRetake.visibility = View.VISIBLE
                binding.btnNext.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each press makes a new permission request. On grant a fresh MrzScanFragment is shown; on
     * denial only a toast appears.
     */
    fun requestCameraPermission() {
        PermissionRequester(this)
            .request(Manifest.permission.CAMERA)
            .subscribeBy(onNext = { granted ->
                if (granted) {
                    scanCount = 0
                    nfcActivity.setFragment(MrzScanFragment().apply {
                        callback = this@IdentityVerifyFragment
                    })
                } else {
                    nfcActivity.showToast(getString(R.string.txt_permission_not_granted))
                }
            })
    }


    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
