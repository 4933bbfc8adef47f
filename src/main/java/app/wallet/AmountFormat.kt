@file:JvmName("AmountFormat")

package app.wallet

import android.app.Activity
import app.account.model.AccountPosition
import app.account.model.DepositTicket2
import app.model2.AccountProvider
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// Amount and coin texts of the wallet screens (were R8-merged as androidx.activity.l_2; see NAMES.md).

/**
 * The value with [decimals] places, cut by [mode] (DOWN when null); [stripZeros] drops trailing zeros.
 * An extension, as the Kotlin callers write it (value.formatAmount(decimals)); Java: formatAmount(value, ...).
 */
@JvmOverloads
fun Double.formatAmount(decimals: Int = 8, mode: RoundingMode? = null, stripZeros: Boolean = false): String {
    val value = this
    if (value.isInfinite() || value.isNaN()) return "0"
    val formatter = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US))
    formatter.maximumFractionDigits = decimals
    formatter.minimumFractionDigits = if (stripZeros) 0 else decimals
    formatter.roundingMode = mode ?: RoundingMode.DOWN
    return formatter.format(BigDecimal.valueOf(value))
}

/** [amount] as shown in details: grouped, without trailing zeros. */
fun formatAmount(amount: BigDecimal?): String? {
    if (amount == null) return null
    val formatter = DecimalFormat("#,##0.##########", DecimalFormatSymbols(Locale.US))
    formatter.roundingMode = RoundingMode.DOWN
    return formatter.format(amount)
}

fun decimalsOf(position: AccountPosition): Int =
    SharedPrefs.getProductBySymbol(position.productSymbol)?.decimalPlaces ?: 8

/** The coin's full name, or its symbol when the product is unknown. */
fun coinName(position: AccountPosition): String =
    SharedPrefs.getProductBySymbol(position.productSymbol)?.productFullName ?: position.productSymbol.orEmpty()

/** The available balance (amount less hold) with the product's places. */
fun availableBalance(position: AccountPosition): String {
    val available = (position.amount ?: BigDecimal.ZERO) - (position.hold ?: BigDecimal.ZERO)
    return available.toDouble().formatAmount(decimalsOf(position))
}

fun formatBalance(value: Double, position: AccountPosition): String = value.formatAmount(decimalsOf(position))

fun minimumAmountText(position: AccountPosition, minimum: Double, activity: Activity): String =
    activity.getString(R.string.wallet2_minimum_amount, minimum.formatAmount(decimalsOf(position), null, true), position.productSymbol)

fun networkWarning(network: AccountProvider, activity: Activity): String =
    activity.getString(R.string.wallet2_network_warning, network.name ?: network.network.orEmpty())

/** The QR content of a deposit address: the address itself. */
fun depositQrContent(position: AccountPosition, address: String): String = address

/** A scanned "coin:address?amount=x" reduced to the address (a "?dt=" tag stays on it). */
fun normalizeAddress(address: String): String = GeneralHelper.parseDepositAddress(address).second

/** The key a deposit ticket is looked up by. */
fun ticketKey(ticket: DepositTicket2?): String = ticket?.requestCode.orEmpty()

fun ticketText(ticket: DepositTicket2?): String = ticket?.requestCode.orEmpty()
