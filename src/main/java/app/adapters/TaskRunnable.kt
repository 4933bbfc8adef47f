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
                val viewData = (first as JSONObject)
                val buttonText = (second as String)
                val listener = (third as ra.f_2)
                val pathId = (fourth as String)
                if (!za.a_2.b(ra.f_2::class.java)) {
                    // The inner catch absorbs every Exception, so the outer handler only receives
                    // Errors.
                    try {
                        try {
                            val appName = ua.e0_2.m(ea.v_2.a())!!.lowercase(Locale.getDefault())
                            val denseFeatures = ra.a_2.d(viewData, appName)
                            val textFeature = ra.a_2.g(buttonText, listener.d, appName)
                            // Without dense features nothing is predicted or recorded.
                            if (denseFeatures != null) {
                                val predictions = oa.d_2.f(
                                    oa.d_2.a_2.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only the first prediction is used. It is always recorded for
                                    // pathId, but "other" is not passed on.
                                    val predictedEvent = predictions[0]
                                    ra.b_2.a(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        ra.f_2.e.c(predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // prediction failures are ignored
                        }
                    } catch (e: Throwable) {
                        za.a_2.a(e, ra.f_2::class.java)
                    }
                }
            }
            else -> { // hands an event to its transport backend
                val scheduler = (first as xb.b_2)
                val transportContext = (second as rb.q)
                val callback = (third as ob.h_2)
                val event = (fourth as rb.m_2)
                try {
                    val backend = scheduler.c.a(transportContext.b())
                    // An unregistered backend is reported through the callback instead of thrown.
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", transportContext.b())
                        xb.b_2.f.warning(message)
                        callback.a(IllegalArgumentException(message))
                    } else {
                        val decoratedEvent = backend.a(event)
                        scheduler.e.b(xb.a_2(scheduler, transportContext, decoratedEvent))
                        // Success is signalled with a null error.
                        callback.a(null)
                    }
                } catch (e: Exception) {
                    xb.b_2.f.warning("Error scheduling event " + e.message)
                    callback.a(e)
                }
            }
        }
    }
}
