/*
 * Turns one staked product into six labelled rows and shows them in a dialog built with the
 * product's symbol. The rows use the product's decimal places, and nothing appears when the
 * product is unknown to SharedPrefs.
 */
package navigation

import app.model.DialogDetailDescription
import app.staking.AvailedProduct
import app.trade.ui.CryptoTransactionListWithTwoChoiceDialog
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.EarnFragment
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal

/**
 * Shows an active stake's summary (amount, rate, dates, term, interest so far) in the detail-list
 * dialog with a single close button; the earn screen hears the close through onClose.
 */
fun EarnFragment.showStakingSummary(item: AvailedProduct) {
    // A missing product id is looked up as -1, and when no product matches, the function returns
    // without a dialog.
    val product = SharedPrefs.getProductById(item.productId1 ?: -1) ?: return
    val decimals = product.decimalPlaces
    // A missing or unparsable rate becomes zero; the rate is multiplied by 100 for display, so
    // 0.05 becomes 5 before formatting to two places.
    val rate = item.interestRate?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    // A missing term becomes -1, which is still used as both the plural quantity and the number
    // shown.
    val term = item.termInDays ?: -1
    fun row(label: Int, value: String) =
        DialogDetailDescription(getString(label), null, value, null, null, null, null, null, null, null, true, 0)
    val details = listOf(
        row(R.string.amount, GeneralHelper.formatAmount(item.amount.toDoubleOrNull() ?: 0.0, decimals) + " " + product.product),
        row(R.string.estimated_annual, GeneralHelper.formatDecimal(rate.multiply(BigDecimal.valueOf(100)), 2, false) + "%"),
        row(R.string.subscription_date, item.createdAt?.let { dateFormat.format(it) } ?: "-"),
        row(R.string.locked_period, resources.getQuantityString(R.plurals.days, term, term)),
        row(R.string.redemption_date, item.endDate?.let { dateFormat.format(it) } ?: "-"),
        row(R.string.cumulative_interest, item.interestLiveFormatted ?: GeneralHelper.formatAmount(item.interestLive, decimals) + " " + product.product)
    )
    CryptoTransactionListWithTwoChoiceDialog(product.product, product.product, details, false)
        .show(childFragmentManager, "StakingSummary")
}
