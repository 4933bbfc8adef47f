package futures.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obderen.android.gl.R

/**
 * Side of a futures order; the place button takes its background, title and text colour from it.
 */
enum class Side(
    @DrawableRes val backgroundRes: Int,
    @StringRes val titleRes: Int,
    @ColorRes val textColorRes: Int,
) {
    BUY(R.drawable.futures_bg_buy, R.string.buy, R.color.text_button),
    SELL(R.drawable.futures_bg_sell, R.string.sell, R.color.text_button),
}
