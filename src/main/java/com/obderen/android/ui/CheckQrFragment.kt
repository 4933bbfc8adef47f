/*
 * Scans a QR code with the back camera or from a gallery image and hands the decoded text back to
 * the previous screen, or checks a merchant invoice whose id arrives in the arguments. The camera
 * path builds a QR-only Vision detector feeding BarcodeListener, which calls onBarcode, and
 * onBarcode posts the value under BACK_QR and pops this screen. The gallery path goes through
 * ImagePicker and onActivityResult, then ML Kit, then onBarcode. The invoice path skips all camera
 * setup and reacts to TransferViewModel states. The 2FA-on-screen flag is set in onViewCreated and
 * cleared in onDestroyView, so the two calls stay paired.
 */
package com.obderen.android.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import barcode.BarcodeListener
import com.obderen.android.barcode.ui.camera.CameraSourcePreview
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.ScreenQrBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.showToast
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.tbruyelle.rxpermissions3.RxPermissions
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showErrorResource
import app.trade.ui.TransferConfirmationDialog
import app.viewstate.ErrorText
import app.viewstate.InvoicePaymentState
import app.viewstate.InvoiceProductState
import app.viewstate.InvoiceState
import app.model2.MallTransferData
import json.GsonProvider
import app.viewstate.TransferViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckQrFragment : BaseFragment(), BarcodeListener.BarcodeCallback {

    companion object {
        const val TYPE_RECEIVE = "TYPE_RECEIVE"
        const val TYPE_GLOBAL = "TYPE_GLOBAL"
        const val STATE_KEY = "STATE"
        const val BACK_QR = "BACK_QR"
        const val ARG_QR = "ARG_QR"
        const val PLAY_SERVICES_REQUEST = 9001
        const val CAMERA_PERMISSION_REQUEST = 2
        // The stored-scan value SendCryptoExternalFragment treats as "no address scanned" (nothing in the code writes it).
        const val SCAN_PLACEHOLDER = "SCAN_PLACEHOLDER"
    }

    private var cameraSource: CameraSource? = null
    private var pendingPermission = false

    /**
     * Holds the STATE_KEY argument, which is compared case-insensitively with TYPE_GLOBAL when the
     * title is chosen.
     */
    @JvmField var state: String? = ""

    // Set once the scanned code has been handed on, so it is handled only once (TaggedRunnable).
    @JvmField var handled = false

    /**
     * Returns null until the view exists and after it is destroyed.
     */
    fun findViewById(id: Int): View? = view?.findViewById(id)

    private val binding by viewBinding(ScreenQrBinding::bind)

    /**
     * Koin supplies this view model, scoped to this fragment.
     */
    val transferViewModel: TransferViewModel by viewModel()

    /** The invoice's payment check: with enough balance its confirmation opens, else the refusal shows. */
    private fun checkInvoice(invoiceId: String) {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed. The
        // observer is registered before getInvoice runs so its result is not missed.
        transferViewModel.state.observe(viewLifecycleOwner) { s ->
            when (s) {
                is InvoicePaymentState -> if (s.sufficient) TransferConfirmationDialog(s.invoice, SharedPrefs.getProduct(s.invoice.productId)!!).show(parentFragmentManager, null)
                    else { mainActivity?.showErrorResource(R.string.dialog_message_insufficient_balance); scanAgainAfterMessage() }
                is ErrorText -> { mainActivity?.handleErrorMessage(s.error); scanAgainAfterMessage() }
                // The confirmed payment (MainActivity.onTransferConfirmed): paid; the server asks for the code (codes 199/102:
                // 2FA on), so the 2FA step takes this screen's place and pays it (MODE_EIGHTH); or refused.
                is InvoiceState -> mainActivity?.onFreedomMallTransferSuccess(s.invoice)
                is InvoiceProductState -> if (s.success) { parentFragmentManager.popBackStack(); mainActivity?.proceedTo2FA(FragmentCheckGoogle2FA.MODE_EIGHTH, GsonProvider.gson.toJson(MallTransferData(s.product, s.invoice))) }
                    else { mainActivity?.handleFreedomMallErrorResource(s.throwable); scanAgainAfterMessage() }
            }
        }
        transferViewModel.getInvoice(invoiceId)
    }

    // This check screen has no camera: a refusal's message, once closed, gives the scanner back
    // (not at once, so the refused code still before the camera is not read again and again).
    private fun scanAgainAfterMessage() {
        // The refusal's snackbar is looked up on a later main-loop turn, after the error call just
        // before has run. The scanner comes back only when that snackbar is dismissed.
        mainActivity?.root?.post { mainActivity?.snackbar?.addCallback(object : Snackbar.Callback() {
            // The isAdded check matters because parentFragmentManager throws once the fragment is
            // detached.
            override fun onDismissed(bar: Snackbar?, event: Int) { if (isAdded) { parentFragmentManager.popBackStack(); mainActivity?.initGlobalScanner() } }
        }) }
    }

    /**
     * A null value is ignored and the screen stays open. Any other value, including an empty one,
     * is delivered and the screen closes.
     */
    override fun onBarcode(value: String?) {
        value?.let { result ->
            mainActivity?.runOnUiThread {
                // The listener registered for BACK_QR on the parent fragment manager receives the
                // result before the pop.
                parentFragmentManager.setFragmentResult(BACK_QR, bundleOf(BACK_QR to result))
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.screen_qr, container, false)
    }

    /**
     * Branches on the result code only, whatever the request code. The gallery pick started with
     * 2404 arrives here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {

            Activity.RESULT_OK ->
                if (data != null) {
                    data.data?.let { uri ->
                        try {
                            val image = InputImage.fromFilePath(requireContext(), uri)
                            // process is asynchronous, so the result arrives later through one of
                            // the two listeners.
                            BarcodeScanning.getClient().process(image)
                                .addOnSuccessListener { barcodes ->
                                    if (barcodes.isNotEmpty()) {
                                        // Only the first detected code is used. If its rawValue is
                                        // null, onBarcode does nothing and the screen stays open.
                                        onBarcode(barcodes[0].rawValue)
                                    } else {
                                        onBarcode("")
                                    }
                                }
                                .addOnFailureListener {
                                    onBarcode("")
                                }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onBarcode("")
                        }
                    }
                }

            // An ImagePicker error and any other non-OK result both close the screen with an empty
            // value.
            ImagePicker.RESULT_ERROR ->
                onBarcode("")

            else ->
                onBarcode("")

        }
    }

    override fun onDestroyView() {
        // The camera is released before the view goes away and set to null, so no later call
        // reaches a released source.
        cameraSource?.release()
        cameraSource = null
        super.onDestroyView()
        // Clears the flag set in onViewCreated. That flag is set on the invoice path too, so it is
        // cleared either way.
        SharedPrefUtil.set2faOnScreen(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SharedPrefUtil.set2faOnScreen(true)

        state = arguments?.getString(STATE_KEY)
        // A code handed in under ARG_QR (read by nothing before) is a merchant invoice's id: it is
        // checked for payment, not scanned again.
        arguments?.getString(ARG_QR)?.let { checkInvoice(it); return }
        if (SharedPrefs.getScanMode() != null) {
            requireView().findViewById<TextView>(R.id.scanTitle).text =
                getString(R.string.qr_global_title)
        } else {
            if (state.equals(TYPE_GLOBAL, ignoreCase = true)) {
                requireView().findViewById<TextView>(R.id.scanTitle)
                    .setText(R.string.qr_global_title)
            } else {
                requireView().findViewById<TextView>(R.id.scanTitle).text =
                    getString(R.string.qr_global_title)
            }
        }

        val rc = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)

        if (rc == PackageManager.PERMISSION_GRANTED) {

            // The detector and camera are built only when permission is already granted. When
            // permission has to be asked, cameraSource stays null and no preview starts on this
            // pass.
            val detector = BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build()
            detector.setProcessor(MultiProcessor.Builder(BarcodeListener(this)).build())

            // The size and frame rate are requests; CameraSource picks the closest supported
            // preview size.
            cameraSource = CameraSource.Builder(mainActivity, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15f)
                .setAutoFocusEnabled(true)
                .build()
        } else {
            val permissions = arrayOf(Manifest.permission.CAMERA)

            // Explain why the camera is needed if the user refused before, otherwise ask directly.
            val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.CAMERA
            )

            // The rationale snackbar stays until dismissed, and its OK action makes the same
            // permission request as the direct branch.
            if (shouldProvideRationale) {
                val listener = View.OnClickListener {
                    ActivityCompat.requestPermissions(
                        requireActivity(), permissions, CAMERA_PERMISSION_REQUEST
                    )
                }
                val previewView = requireView().findViewById<CameraSourcePreview>(R.id.preview)
                val snackbar = Snackbar.make(
                    previewView, previewView.resources.getText(R.string.permission_camera_rationale),
                    Snackbar.LENGTH_INDEFINITE
                )
                snackbar.setAction(snackbar.context.getText(R.string.ok), listener)
                snackbar.show()

            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(), permissions, CAMERA_PERMISSION_REQUEST
                )
            }

        }

        // Runs even without camera permission. The resolution dialog reports back under
        // PLAY_SERVICES_REQUEST.
        val availability = GoogleApiAvailability.getInstance()
        val code = availability.isGooglePlayServicesAvailable(requireContext())

        if (code != ConnectionResult.SUCCESS) {
            baseActivity?.let {
                availability.getErrorDialog(it, code, PLAY_SERVICES_REQUEST)?.show()
            }
        }

        cameraSource?.let {
            try {
                // If the preview cannot start, the source is released and set to null, so
                // onDestroyView does not release it a second time.
                val cameraPreview = requireView().findViewById<CameraSourcePreview>(R.id.preview)
                cameraPreview.cameraSource = it
                cameraPreview.startRequested = true
                cameraPreview.startIfReady()
            } catch (e: Exception) {
                it.release()
                cameraSource = null
            }
        }

        requireView().findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            // Pops only when there is a back-stack entry, so a tap with an empty stack does
            // nothing.
            if (parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStack()
            }
        }

        binding.imgImportRl.setOnClickListener {
            // Storage permission is requested on every tap. The picked image comes back through
            // onActivityResult, and a refusal shows only a toast.
            RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        ImagePicker.with(this@CheckQrFragment)
                            .galleryOnly()
                            .start(2404)
                    } else {
                        mainActivity?.showToast(getString(R.string.txt_permission_not_granted))
                    }
                }
        }
    }

}
