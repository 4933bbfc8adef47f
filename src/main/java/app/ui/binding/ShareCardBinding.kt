package app.ui.binding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * Views of the shared futures result card (fragment_share_image), as ShareImageFragment looks them
 * up (it passes them by name).
 */
class ShareCardBinding(
    private val root: FrameLayout,
    val imgBadge: AppCompatImageView,
    val imgFrameRank: AppCompatImageView,
    val imgProfile: AppCompatImageView,
    val imgQrcode: AppCompatImageView,
    val shareCard: CardView,
    val txtCoin: AppCompatTextView,
    val txtCompareTrade: AppCompatTextView,
    val txtDisplayName: AppCompatTextView,
    val txtDisplayTitle: AppCompatTextView,
    val txtPerformance: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = root
}
