package dimens

import android.content.Context
import android.util.TypedValue

/**
 * Size conversions for the KYC SDK widgets.
 */
object DimensionUtils {
    /** [dp] density-independent pixels in whole pixels on this display. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
