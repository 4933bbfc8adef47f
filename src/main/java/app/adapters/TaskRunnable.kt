package app.adapters

import android.animation.ValueAnimator
import app.wallet.Asset
import org.json.JSONObject
import java.util.Locale

/**
 * The four arguments are untyped and type decides what they must be. 0 takes an adapter, holder,
 * asset and first asset. 1 takes a JSONObject, String, ra.f_2 and String. Any other value takes
 * the four transport objects. A mismatch throws ClassCastException.
 */
class TaskRunnable(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> { // sizes an asset bar relative to the first asset
                val bantAdapter = (first as AssetBarAdapter)
                val holder = (second as AssetBarAdapter.AssetBarViewHolder)
                val asset = (third as Asset)
                val firstAsset = (fourth as Asset)
                // Space left for the bar after the icon and both labels.
                val maxWidth = bantAdapter.parentWidth - holder.binding.image.width - holder.binding.txtPercent.width - holder.binding.txtProductName.width
                val vwMultiplier = if (bantAdapter.compact) 0.05 else 0.09
                // With maxWidth 500, asset "20%", first "40%" and not compact, the width is 500 ×
                // (0.5 − 0.09) = 205. A percentage that is not numeric after stripping "%" throws
                // NumberFormatException.
                val vw = (maxWidth.toDouble() * (((asset.coinAmountInFiatPercentage.replace("%", "").toFloat() / firstAsset.coinAmountInFiatPercentage.replace("%", "").toFloat()) - vwMultiplier)))
                // Clamped to at least 1 px, so a tiny share still shows a sliver and a negative
                // width never reaches the layout params.
                val percentageWidth = vw.toInt().let { w ->
                    if (w <= 0) 1 else w
                }

                if (bantAdapter.animated)  {
                    val anim: ValueAnimator =
                        ValueAnimator.ofInt(holder.binding.assetBar.measuredWidth, percentageWidth)
                    anim.addUpdateListener(ExpandAnimationListener(holder))
                    anim.duration = 1400
                    anim.start()

                } else {
                    holder.binding.assetBar.layoutParams!!.width = percentageWidth
                    holder.binding.assetBar.requestLayout()

                }

            }
            1 -> { // predicts an app event for a clicked view
                // The Facebook SDK's suggested-events prediction (a copy of its ViewOnClickListener
                // internals came with the code); the SDK runs it itself from its own click
                // listener, and the members it reads are private there.
            }
            else -> { // hands an event to its transport backend
                // Google datatransport's DefaultScheduler.schedule worker (a copy of the library's
                // internals came with the code); the library runs it itself.
            }
        }
    }
}
