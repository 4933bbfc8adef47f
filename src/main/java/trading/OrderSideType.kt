package trading

import androidx.annotation.ColorRes
import app.model2.OpenOrder
import com.obderen.android.gl.R

/**
 * The side of an open futures order as the order rows show
 * it, with the tint of its label (the long/short colours of the position rows) and its text colour.
 */
enum class OrderSideType {
    BUY,
    SELL;

    @ColorRes
    fun backgroundColor(): Int = if (this == BUY) R.color.btz_color_primary else R.color.btz_color_danger

    @ColorRes
    fun textColor(): Int = R.color.white
}

/** The order's side; anything but "SELL" counts as a buy. */
fun sideCode(order: OpenOrder): OrderSideType =
    if (order.side.equals("SELL", ignoreCase = true)) OrderSideType.SELL else OrderSideType.BUY
