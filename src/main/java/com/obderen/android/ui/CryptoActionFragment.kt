/*
 * Builds the receive screen for a crypto wallet. It labels the screen with the stored selected
 * wallet, renders the address argument as a QR image, and shows the network type with a warning
 * note. When the argument flag allows it, an address carrying "dt=" has the destination tag split
 * into its own field. Saving goes through a confirmation popup whose Boolean callback,
 * SaveQrCodeListener, hides the note and copy icons, captures the layout as a bitmap and writes a
 * PNG. A 2FA-on-screen preference is set true when the view is created and false in onDestroyView.
 */
package com.obderen.android.ui

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.WarningMessage
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.showRefundSuccess
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import app.client.CoinIconLoader
import app.ui.listeners.ActionClickListener
import app.events2.AppEventsUtility.Companion.logException
import app.account.model.AccountPosition

class CryptoActionFragment : BaseFragment() {
    companion object {
        const val REQUEST_CODE = 1
        /**
         * Bundle keys read in onViewCreated: the network label, the raw address (which may include
         * a destination tag), and whether tag rows are shown.
         */
        const val NETWORK_TYPE_KEY = "network_type"
        const val ADDRESS_KEY = "address"
        const val SUPPORTS_DEST_TAG_KEY = "supports_dest_tag"
    }

    /**
     * Labels the header and names the saved file; null leaves the header at layout defaults and
     * drops the symbol from the file name.
     */
    var selectedWallet: AccountPosition? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the true set in onViewCreated, so the flag is on only while this view exists.
        SharedPrefUtil.set2faOnScreen(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // back button handler
        mainActivity?.let {
            // Bound to viewLifecycleOwner, so the callback is removed with the view and recreating
            // the view does not stack handlers.
            it.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        mainActivity?.popUpFragment()
                    }
                }
            )
        }

        SharedPrefUtil.set2faOnScreen(true)

        // A productId of -1, including when nothing is stored, means no wallet, and the header
        // binding below is skipped.
        val selectedWalletId: Int = SharedPrefs.getSelectedWallet()?.productId ?: -1
        if (selectedWalletId != -1) {
            selectedWallet = SharedPrefs.getSelectedWallet()
            SharedPrefs.getSelectedWallet()?.let {
                selectedWallet = it
            } ?: run {
                // Fallback when no stored selection is returned: takes the first wallet whose
                // productSymbol matches the selected instrument's product1Symbol.
                val wallets: List<AccountPosition> = SharedPrefs.getWallets()
                for (wallet in wallets) {
                    if (wallet.productSymbol == SharedPrefs.getSelectedInstrument()?.product1Symbol) {
                        selectedWallet = wallet
                        break
                    }
                }
            }
            selectedWallet?.let {
                requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
                    mainActivity?.popUpFragment()
                }
                requireView().findViewById<TextView>(R.id.slidingSmallTitle).text = resources.getString(
                    R.string.scan_to_receive,
                    it.productSymbol
                )
                requireView().findViewById<TextView>(R.id.secondAddressTitle).text = getString(R.string.wallet_address)
                CoinIconLoader.setSymbolIcon(
                    requireView().findViewById(R.id.iconCrypto),
                    it.productSymbol
                )
                requireView().findViewById<TextView>(R.id.cryptoName).text = it.productSymbol
            }
        }

        requireView().findViewById<LinearLayout>(R.id.btnSave).setOnClickListener {
            // From API 29 (Q) on, the storage-access title and text are passed as null; below it
            // they are filled in. The popup gets SaveQrCodeListener as its Boolean callback and
            // PrintStackTraceListener as its Throwable callback.
            GeneralHelper.showConfirmationPopup(
                mainActivity!!,
                getString(R.string.save_qr_code_title),
                getString(R.string.save_qr_code_description),
                getString(R.string.confirm),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null else getString(R.string.storage_access),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null else getString(R.string.storage_access_description),
                true,
                null,
                SaveQrCodeListener(this),
                PrintStackTraceListener
            )
        }

        requireView().findViewById<RelativeLayout>(R.id.rlAddress).setOnClickListener(ActionClickListener(this, 3))
        requireView().findViewById<LinearLayout>(R.id.llDestinationTag).setOnClickListener(FragmentActionClickListener(this, 2))

        // A var because a destination-tag suffix may be stripped off before display.
        var address = arguments?.getString(ADDRESS_KEY)
        // Null when there are no arguments; only an explicit true shows the tag rows.
        val supportsDestinationTag = arguments?.getBoolean(SUPPORTS_DEST_TAG_KEY)

        var networkType = ""
        address?.let {
            // An empty or missing address skips the QR image, the tag and the address text.
            if (it.isNotEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rlAddress).visibility = View.VISIBLE

                // Generate QR Image
                try {
                    // ARGB ints for opaque black (0xFF000000) and opaque white (0xFFFFFFFF), used
                    // for set and unset modules.
                    val BLACK = -0x1000000
                    val WHITE = -0x1
                    // Left empty, so the encoder uses its default error correction and margin.
                    val hintsMap: MutableMap<EncodeHintType, Any?> = HashMap()

                    val writer = QRCodeWriter()
                    val bitMatrix: BitMatrix
                    try {
                        // Encodes the full string, including any dt= part, at a requested 125 by
                        // 125. The matrix size is read back below instead of assumed.
                        bitMatrix = writer.encode(
                            it, BarcodeFormat.QR_CODE,
                            125, 125, hintsMap
                        )
                    } catch (ex: WriterException) {
                        // The wrapped exception reaches the outer catch and is logged, leaving the
                        // QR image unset.
                        throw RuntimeException(ex)
                    }

                    val width = bitMatrix.width
                    val height = bitMatrix.height
                    // Row-major buffer indexed y * width + x, matching the stride given to
                    // setPixels. For example, with width 125 the module at (3, 2) lands at 253.
                    val pixels = IntArray(width * height)
                    for (y in 0..<height) {
                        val offset = y * width
                        for (x in 0..<width) {
                            pixels[offset + x] = if (bitMatrix[x, y]) BLACK else WHITE
                        }
                    }

                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

                    requireView().findViewById<ImageView>(R.id.qrCode).setImageBitmap(bitmap)
                } catch (e: Exception) {
                    logException(e, "CryptoActionFragment")
                }

                // Set Destination Tag
                if (supportsDestinationTag == true) {
                    requireView().findViewById<TextView>(R.id.lblDestinationTag).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llDestinationTag).visibility = View.VISIBLE
                    // For example, "abc?dt=123" splits into "abc?" and "123": the tag shows 123
                    // and the address becomes "abc". Without "dt=", the address stays as it is.
                    // Every "?" in the first segment is removed.
                    val segments = it.split("dt=").toTypedArray()
                    if (segments.size > 1) {
                        requireView().findViewById<TextView>(R.id.txtDestinationTag).text = segments[1]
                        address = segments[0].replace("?", "")
                    }
                }

                // Shows the possibly stripped address, while the QR image keeps encoding the
                // original string.
                requireView().findViewById<TextView>(R.id.secondAddress).text = address
            }
        }
        // A missing argument leaves networkType empty, so the label and note show no network.
        arguments?.getString(NETWORK_TYPE_KEY)?.let {
            networkType = it
        }

        requireView().findViewById<TextView>(R.id.txtNetwork).text = networkType
        requireView().findViewById<WarningMessage>(R.id.rlNetworkNote)
            .setWarning(
                HtmlCompat.fromHtml(
                    getString(R.string.network_note_receive, networkType),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ).toString()
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.screen_cryptoaction, container, false)

    class SaveQrCodeListener(private val fragment: CryptoActionFragment) :
        (Boolean) -> Unit {
        // Does nothing unless granted is true.
        override fun invoke(granted: Boolean) {
            if (granted) {
                try {
                    val networkNote = fragment.requireView().findViewById<WarningMessage>(R.id.rlNetworkNote)
                    // Visibility is recorded first so the note and tag icon can be restored. A
                    // view that was not VISIBLE comes back as INVISIBLE, and the address copy icon
                    // always comes back VISIBLE.
                    val isNetworkNoteVisible = networkNote.visibility == View.VISIBLE
                    val imgCopyTag = fragment.requireView().findViewById<ImageView>(R.id.imgCopyTag)
                    val isImgCopyTagVisible = imgCopyTag.visibility == View.VISIBLE

                    // INVISIBLE keeps each view's space, so the layout does not shift in the
                    // captured bitmap.
                    networkNote.visibility = View.INVISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.imgCopyAddress).visibility = View.INVISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.imgCopyTag).visibility = View.INVISIBLE

                    val src = fragment.requireView().findViewById<LinearLayout>(R.id.receive_screen)
                    val bitmap = GeneralHelper.captureViewBitmap(src)

                    val isSaved = fragment.mainActivity!!.saveImage(
                        bitmap,
                        "walletco_qr_" + fragment.selectedWallet?.productSymbol.orEmpty() + System.currentTimeMillis() + ".png"
                    )

                    if (isSaved) {
                        // Both outcomes use showRefundSuccess and differ only in the message
                        // resource.
                        fragment.mainActivity!!.showRefundSuccess(R.string.save_qr_code_to_your_device_success)
                    } else {
                        fragment.mainActivity!!.showRefundSuccess(R.string.cannot_save_qr_code)
                    }

                    networkNote.visibility = if (isNetworkNoteVisible) View.VISIBLE else View.INVISIBLE
                    imgCopyTag.visibility = if (isImgCopyTagVisible) View.VISIBLE else View.INVISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.imgCopyAddress).visibility = View.VISIBLE
                } catch (e: Exception) {
                    // If any step above throws, the restore lines are skipped and the hidden views
                    // stay hidden.
                    logException(e, "CryptoActionFragment")
                }
            }
        }
    }

    /**
     * Error callback for the popup; it only prints the stack trace.
     */
    private object PrintStackTraceListener : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            e.printStackTrace()
        }
    }
}
