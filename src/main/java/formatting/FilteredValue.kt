package formatting

import app.util.AppHelpers
import com.obderen.android.utils.GeneralHelper

/**
 * A futures amount written with the decimals of the symbol's PRICE_FILTER tick size when [isPrice],
 * else with the 2 decimals of a USDT value. No value gives "-". (The meaning of the flag is a
 * guess from the call sites.)
 */
fun Double?.formatFilteredValue(symbol: String?, isPrice: Boolean): String {
    if (this == null) return "-"
    val decimals = if (isPrice) AppHelpers.getPriceFilterDecimals(AppHelpers.findSymbolInfo(symbol)) else 2
    return GeneralHelper.formatAmount(this, decimals)
}
