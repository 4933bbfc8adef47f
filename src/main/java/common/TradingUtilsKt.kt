package common

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.GeneralHelper
import com.facetec.sdk.R
import app.util.AppHelpers
import market.InstrumentNames
import app.model2.InstrumentBinance
import uu.w0_2
import app.staking.AvailedProduct
import app.account.model.Instrument
import app.account.model.MarketTicker
import app.account.model.Product
import xu.r0_2
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

fun AvailedProduct.accrueInterest(): Double {
    // With no cached product this returns 0.0 and leaves interestLive and interestLiveFormatted
    // unchanged.
    val product: Product = SharedPrefs.getProduct(productId1 ?: -1) ?: return 0.0

    // Start is stored in seconds and converted to ms, so -diff is the time elapsed since start.
    val diff = TimeUnit.MILLISECONDS.convert(
        startTimestamp,
        TimeUnit.SECONDS
    ) - Date().time
    val seconds = TimeUnit.SECONDS.convert(
        -diff,
        TimeUnit.MILLISECONDS
    ).toDouble()
    // Yearly rate spread per second, for example amount 1000 at rate 0.05 for 86400 s gives about
    // 0.137. A start in the future gives a negative value, clamped to 0, and an unparsable amount
    // or rate counts as 0.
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

fun createLayoutHelper(layoutType: Int): a0.e_2 {
    return when (layoutType) {
        // Unknown types fall back to the same helper as 0.
        0 -> jf.k_2()
        1 -> jf.d_2()
        else -> jf.k_2()
    }
}

fun uu.e_2.findDeserializedSuperclass(): gv.o_2? {
    // first supertype, other than the skipped ones, whose classifier is of kind 1 or 3
    var superClass: uu.e_2? = null
    for (supertype in s().T0().n()) {
        if (ru.f_2.z(supertype)) {
            continue
        }
        val classifier = supertype.T0().q()
        if (vv.f_2.q(classifier, 1) || vv.f_2.q(classifier, 3)) {
            superClass = classifier as uu.e_2
            break
        }
    }
    if (superClass == null) {
        return null
    }
    // Climbs the chain until a superclass whose Z() is a gv.o_2, or null when none qualifies.
    return superClass.Z() as? gv.o_2 ?: superClass.findDeserializedSuperclass()
}

fun isUsdtPerpetual(instrument: InstrumentBinance): Boolean {
    val binanceInfo = SharedPrefUtil.getBinanceInfo()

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
        // Without a cached ticker no row is built. The futures branch instead shows zeros.
        val tickerChannel = SharedPrefUtil.getTicker(instrument.instrumentId) ?: return null

        lastPrice = tickerChannel.lastTradedPx

        volume = tickerChannel.rolling24HrVolume

        priceChange = tickerChannel.rolling24HrPxChange ?: BigDecimal.valueOf(0L)
    }

    val priceDecimals = if (instrument.instrumentId != -1) {
        GeneralHelper.getPriceDecimals(instrument.instrumentId)
    } else {
        // instrumentId -1 takes decimals from the Binance symbol, whose name has no slash. Without
        // a PRICE_FILTER tick size it uses 2.
        val product = SharedPrefUtil.getBinanceInfo()?.symbols?.firstOrNull {
            it.symbol == InstrumentNames.pairSymbol(instrument).replace("/", "")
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

    // Volume is shown as a value in quote units, with whole numbers unless product2 is 1.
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

// index of key + 1 in g, or its insertion point when absent
fun sx.a0_2.binarySearchIndex(key: Int): Int {
    val keysArray = g
    var low = 0
    // Reads g only up to f.size - 1, so g needs that many entries, sorted ascending.
    var high = f.size - 1
    val target = key + 1
    while (low <= high) {
        // Unsigned shift keeps the midpoint correct even if low + high overflows.
        val mid = (low + high).ushr(1)
        val midVal = keysArray[mid]
        when {
            midVal < target -> low = mid + 1
            midVal > target -> high = mid - 1
            else -> {
                val idx = mid
                return if (idx < 0) idx.inv() else idx
            }
        }
    }
    // Absent keys give low. For example g = [2, 5, 9] and key 5 searches 6, low ends at 2, and -3
    // inverted returns 2.
    val idx = -(low) - 1
    return if (idx < 0) idx.inv() else idx
}

fun copyValueParameters(
    newValueParameters: Collection<ev.h_2>,
    oldValueParameters: Collection<w0_2>,
    newOwner: uu.a_2
): List<r0_2> {
    // zip stops at the shorter list, so unequal sizes would drop parameters silently when
    // assertions are off.
    assert(newValueParameters.size == oldValueParameters.size)
    return newValueParameters.zip(oldValueParameters).map {
        val newParameter = it.first
        val oldParameter = it.second
        r0_2(
            newOwner,
            null,
            oldParameter.index,
            oldParameter.t(),
            oldParameter.name,
            newParameter.a,
            newParameter.b,
            oldParameter.i0(),
            oldParameter.f0(),
            if (oldParameter.r0() != null) zv.a_2.j(newOwner).p().g(newParameter.a) else null,
            oldParameter.g()
        )
    }
}

@JvmField
var defaultInstance: AddressWalletsAdapter? = null

fun setRippleRadius(view: View, maxRadius: Float) {
    val drawable = view.background
    if (drawable is jf.i_2) {
        drawable.m(maxRadius)
    }
}

fun refreshRipple(view: View) {
    val drawable = view.background
    if (drawable is jf.i_2) {
        updateRippleRadius(view, drawable)
    }
}

fun updateRippleRadius(view: View, rd: jf.i_2) {
    val config = rd.a.b
    if (config != null && config.c) {
        val newRadius = ef.n_2.c(view)
        // Redraws only when the radius actually changes.
        if (rd.a.m != newRadius) {
            rd.a.m = newRadius
            rd.v()
        }
    }
}

fun Any?.equalsNullSafe(other: Any?): Boolean {
    // Identity first, so two nulls are equal.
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
    setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
}
