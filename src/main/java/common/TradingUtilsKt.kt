/*
 * Helpers for trading screens. One computes live accrued interest on a staking product and stores
 * it back on that object. Another checks cached exchange info for USDT perpetual symbols. A third
 * builds a MarketTicker row from either futures data or a cached level-1 update. Products,
 * exchange info and ticker snapshots all come from shared preferences, so results depend on what
 * was cached earlier. Small equality and view helpers follow.
 */
package common

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.GeneralHelper
import app.util.AppHelpers
import helpers.FragmentBindingHelper
import app.model2.InstrumentBinance
import app.staking.AvailedProduct
import app.account.model.Instrument
import app.account.model.MarketTicker
import app.account.model.Product
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

fun AvailedProduct.accrueInterest(): Double {
    // An unknown product returns 0.0 and leaves interestLive and interestLiveFormatted unchanged.
    val product: Product = SharedPrefs.getProduct(productId1 ?: -1) ?: return 0.0

    // This is the start time in milliseconds minus now, so its negation is the elapsed time,
    // truncated to whole seconds; a start 3600 s ago gives 3600.0.
    val diff = TimeUnit.MILLISECONDS.convert(
        startTimestamp,
        TimeUnit.SECONDS
    ) - Date().time
    val seconds = TimeUnit.SECONDS.convert(
        -diff,
        TimeUnit.MILLISECONDS
    ).toDouble()
    // Simple interest per second: amount 1000 at rate 0.1 for 86400 s gives about 0.274, and a
    // start in the future is clamped to 0.
    val interest = max(
        0.0,
        (amount.toDoubleOrNull() ?: 0.0) * (
            interestRate?.toDoubleOrNull() ?: 0.0
            ) / 365 / 86400 * seconds
    )
    interestLive = interest
    interestLiveFormatted = GeneralHelper.formatAmount(interest, product.decimalPlaces) + " " + product.product
    return interest
}

fun isUsdtPerpetual(instrument: InstrumentBinance): Boolean {
    val binanceInfo = SharedPrefUtil.binanceExchangeInfo

    // True only when the matching symbol is quoted in USDT, is trading and is perpetual; missing
    // info or no match gives false.
    binanceInfo?.symbols?.let {
        return it.firstOrNull { symbol ->
            symbol.symbol == instrument.symbol
        }?.let { symbol ->
            symbol.quoteAsset == "USDT" &&
                symbol.status == "TRADING" &&
                symbol.contractType == "PERPETUAL"
        } == true
    }

    return false
}

fun buildPositionDisplay(instrument: Instrument, useFuturesData: Boolean): MarketTicker? {
    val futuresData = instrument.futuresData
    val lastPrice: BigDecimal
    val volume: BigDecimal
    val priceChange: BigDecimal

    if (useFuturesData) {
        lastPrice = futuresData?.lastPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO

        volume = futuresData?.volume?.toBigDecimalOrNull() ?: BigDecimal.ZERO

        priceChange = futuresData?.priceChangePercent?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    } else {
        // Without a cached level-1 update for this instrument, no ticker can be built.
        val tickerChannel = SharedPrefUtil.getLevel1Update(instrument.instrumentId) ?: return null

        lastPrice = tickerChannel.lastTradedPx

        volume = tickerChannel.rolling24HrVolume

        priceChange = tickerChannel.rolling24HrPxChange ?: BigDecimal.valueOf(0L)
    }

    val priceDecimals = if (instrument.instrumentId != -1) {
        GeneralHelper.getPriceDecimals(instrument.instrumentId)
    } else {
        // With instrumentId -1, decimals come from the PRICE_FILTER tick size of the matching
        // symbol, whose pair is compared with the slash removed; the default is 2.
        val product = SharedPrefUtil.binanceExchangeInfo?.symbols?.firstOrNull {
            it.symbol == FragmentBindingHelper.instrumentPair(instrument).replace("/", "")
        }
        product?.filters?.firstOrNull {
            it.filterType == "PRICE_FILTER"
        }?.tickSize
            ?.let {
                AppHelpers.countDecimals(it)
            }
            ?: 2
    }

    val lastT = GeneralHelper.formatDecimal(lastPrice, priceDecimals, false)

    // Volume times last price gives the quote value, shown with no decimals unless product2 is 1.
    val last24HVol = if (instrument.product2 != 1) {
        GeneralHelper.formatDecimal(volume.multiply(lastPrice), 0, false)
    } else {
        GeneralHelper.formatDecimal(volume.multiply(lastPrice), priceDecimals, false)
    }

    val priceChangePercent =
        GeneralHelper.formatDecimal(priceChange, 2, false)

    return MarketTicker(
        instrument,
        instrument.product1Symbol,
        instrument.product2Symbol,
        lastT,
        last24HVol,
        priceChangePercent,
        futuresData != null
    )
}

fun Any?.equalsNullSafe(other: Any?): Boolean {
    // Identical references, including two nulls, are equal; otherwise a null receiver is unequal
    // and anything else falls back to ==.
    if (this !== other) {
        if (this == null || this != other) {
            return false
        }
    }
    return true
}

fun areEqual(a: Any?, b: Any?): Boolean = a == b

// rounds up to a power of two
fun Int.nextPowerOfTwo(): Int =
    1 shl 32 - Integer.numberOfLeadingZeros(this - 1)

fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    ViewTreeLifecycleOwner.set(this, lifecycleOwner)
}
