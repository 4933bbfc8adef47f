package app.ui.binding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of the futures position share dialog
 * (dialog_future_sharing), as SharingDialogFragment's ShareCardBinder looks them up and passes
 * them, the root first.
 */
class DialogFutureSharingBinding(
    private val root: RelativeLayout,
    val coin: TextView,
    val entryPrice: TextView,
    val leverage: TextView,
    val markPrice: TextView,
    val percentage: TextView,
    val qrImage: ImageView,
    val referralCode: TextView,
    val shareCard: ConstraintLayout,
    val side: TextView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = root
}
