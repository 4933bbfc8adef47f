/*
 * Shows a full-screen card that shares one position. Its fields fill text views, colors mark the
 * side and the return, and a QR code and referral code are built from the stored user's social ID.
 * The position travels in the fragment's arguments through ArgumentProperty, so the no-argument
 * constructor still finds it after recreation. ShareCardBinder binds the views by looking up each
 * required child, and it throws with the ID of the first one that is missing.
 */
package app.sharing

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.obderen.android.core.data.SharedPrefUtil
import app.model2.PositionInfoDisplay
import app.ui.binding.DialogFutureSharingBinding
import com.obderen.android.gl.R
import com.bumptech.glide.Glide
import app.ui.util.applyFullScreenDialogLayout
import app.ui.util.findViewInChildren
import app.ui.widget.setTextViewColor
import app.util.AppHelpers
import app.client.QrCodeWriter
import dialog.BaseDialogFragment
import com.obderen.android.utils.extensions.viewBinding
import kotlin.reflect.KProperty

class SharingDialogFragment() : BaseDialogFragment(R.layout.dialog_future_sharing) {

    /**
     * Writes the position through the delegate, which stores it in the arguments bundle under the
     * name positionInfo.
     */
    constructor(info: PositionInfoDisplay) : this() {
        positionInfo = info
    }

    private var positionInfo: PositionInfoDisplay by ArgumentProperty(this)

    val binding: DialogFutureSharingBinding by viewBinding(ShareCardBinder.BINDER)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()
        binding.run {
            coin.text = positionInfo.coin
            leverage.text = positionInfo.leverage
            side.text = positionInfo.side
            entryPrice.text = positionInfo.entryPrice
            markPrice.text = positionInfo.markPrice
            percentage.text = positionInfo.roe
        }
        // Case is ignored, so "Long" or "LONG" also get the primary color. Any other side gets the
        // danger color.
        if (positionInfo.side.equals("long", true)) {
            binding.side.setTextViewColor(R.color.btz_color_primary)
        } else {
            binding.side.setTextViewColor(R.color.btz_color_danger)
        }
        // Only an explicit plus sign counts as a gain: "+12.5%" is primary, while "-3%" or "0%" is
        // danger.
        if (positionInfo.roe.startsWith("+")) {
            binding.percentage.setTextViewColor(R.color.btz_color_primary)
        } else {
            binding.percentage.setTextViewColor(R.color.btz_color_danger)
        }

        val currentUser = SharedPrefUtil.obderenUser
        // With no stored user, the referral parameter is left empty and the referral code text set
        // below becomes null.
        val contents = "https://trade.example/gl/signup?aff=${currentUser?.socialId ?: ""}"
        // The QR image is square, using the bottom-sheet maximum height as both width and height.
        val qrBitmap = QrCodeWriter().encode(
            contents,
            AppHelpers.getBottomSheetMaxHeightPx(),
            AppHelpers.getBottomSheetMaxHeightPx(),
        )
        Glide.with(requireContext()).load(qrBitmap).into(binding.qrImage)
        binding.referralCode.text = currentUser?.socialId

        // Posting to the card queues the icon swap to run after this method has returned.
        binding.shareCard.post {
            requireView().findViewInChildren<ImageView>(R.id.obderen_icon_gl)?.setImageResource(R.drawable.ic_app_icon_white)
            requireView().findViewInChildren<ImageView>(R.id.logo)?.setImageResource(R.drawable.ic_app_icon)
        }
    }

    /** 以属性名为键，把值存取在 Fragment 的 arguments 中 */
    class ArgumentProperty(val fragment: Fragment) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): PositionInfoDisplay {
            // Reads the entry keyed by the property name. The value must have been stored before
            // the first read, or the cast fails.
            return fragment.arguments?.get(property.name) as PositionInfoDisplay
        }

        operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
            // Creates and attaches a Bundle when the fragment has none, so the first write has
            // somewhere to go.
            var arguments = fragment.arguments
            if (arguments == null) {
                arguments = Bundle()
                fragment.arguments = arguments
            }
            // Because the key is the property name, reads and writes of the same property always
            // meet in the same entry.
            AppHelpers.putBundleValue(arguments, property.name, value)
        }
    }

    /** 从根视图中找出各子视图并构造绑定，缺少时抛出异常 */
    class ShareCardBinder : (View) -> DialogFutureSharingBinding {

        override fun invoke(view: View): DialogFutureSharingBinding {
            // id always holds the view currently being looked up, so the exception after the run
            // block names the one that was missing.
            var id = R.id.obderen_icon_gl
            run {
                // The icon, details container and logo are only checked for presence. They are not
                // passed into the binding.
                view.findViewInChildren<ImageView>(R.id.obderen_icon_gl) ?: return@run
                id = R.id.coin
                val coin = view.findViewInChildren<TextView>(R.id.coin) ?: return@run
                id = R.id.container_details
                view.findViewInChildren<LinearLayout>(R.id.container_details) ?: return@run
                id = R.id.entry_price
                val entryPrice = view.findViewInChildren<TextView>(R.id.entry_price) ?: return@run
                id = R.id.leverage
                val leverage = view.findViewInChildren<TextView>(R.id.leverage) ?: return@run
                id = R.id.logo
                view.findViewInChildren<ImageView>(R.id.logo) ?: return@run
                id = R.id.mark_price
                val markPrice = view.findViewInChildren<TextView>(R.id.mark_price) ?: return@run
                id = R.id.percentage
                val percentage = view.findViewInChildren<TextView>(R.id.percentage) ?: return@run
                id = R.id.qr_image
                val qrImage = view.findViewInChildren<ImageView>(R.id.qr_image) ?: return@run
                id = R.id.referral_code
                val referralCode = view.findViewInChildren<TextView>(R.id.referral_code) ?: return@run
                id = R.id.share_card
                val shareCard = view.findViewInChildren<ConstraintLayout>(R.id.share_card) ?: return@run
                id = R.id.side
                val side = view.findViewInChildren<TextView>(R.id.side) ?: return@run
                // Reached only when every lookup succeeded. The root view itself must be a
                // RelativeLayout.
                return (view as RelativeLayout).run {
                    DialogFutureSharingBinding(
                        this,
                        coin,
                        entryPrice,
                        leverage,
                        markPrice,
                        percentage,
                        qrImage,
                        referralCode,
                        shareCard,
                        side
                    )
                }
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }

        companion object {
            /**
             * A single shared instance is handed to viewBinding, and it keeps no state between
             * calls.
             */
            val BINDER = ShareCardBinder()
        }
    }
}
