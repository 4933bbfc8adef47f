/*
 * Shows a debit card passed in the fragment arguments as its number, holder name and a QR code of
 * the number. onCreateView reads the card, fills the views and hands the number to qrBitmap, which
 * encodes it with ZXing and paints each matrix cell onto a bitmap.
 */
package com.obderen.android

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.obderen.android.databinding.FragmentCardQrBinding
import java.io.Serializable

/** A debit card as the card screens get it: its number and the holder's name. */
data class DebitCardDTO(val cardNumber: String, val holderName: String?) : Serializable

/** Shows a debit card's number as a QR code for a shop to scan. */
class CardQrFragment : Fragment() {

    companion object {
        const val ARG_CARD = "ARG_CARD"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCardQrBinding.inflate(inflater, container, false)
        // The safe cast gives null when the argument is missing or of another type, so the views
        // stay as inflated.
        val card = arguments?.getSerializable(ARG_CARD) as? DebitCardDTO
        if (card != null) {
            binding.tvCardNumber.text = card.cardNumber
            // A null holder name shows as empty text.
            binding.tvHolderName.text = card.holderName.orEmpty()
            binding.imvQr.setImageBitmap(qrBitmap(card.cardNumber, 512))
        }
        return binding.root
    }

    /**
     * Size is both width and height, so the 512 passed here means 512 × 512 = 262,144 setPixel
     * calls.
     */
    private fun qrBitmap(text: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // RGB_565 has no alpha channel, which is enough for pure black and white.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        for (x in 0 until size) {
            for (y in 0 until size) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }
}
