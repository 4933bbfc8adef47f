/*
 * Reacts to edits of etFirst, the quantity input. It normalises the text, stores it as
 * fragment.quantity and recomputes grossPrice as price times quantity for the order total. When
 * either factor is not positive, it shows the no-data placeholder in total, fee and net instead.
 * It then pushes true into toggleSubject in fee mode 2 and refreshes the action button from
 * isOrderValid. The fragment's isTextUpdating flag is shared with the price watcher and guards
 * against nested calls.
 */
package com.obderen.android.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import formatting.DecimalInputFormatter as AmountFormatter
import java.math.BigDecimal
import app.events2.AppEventsUtility

/**
 * Watches the crypto amount input and updates the total.
 */
class CryptoBuyStopFragmentTextWatcher1(
    private val fragment: CryptoBuyStopFragment,
) : TextWatcher {
    @SuppressLint("StringFormatMatches")
    override fun afterTextChanged(s: Editable) {
        try {
            // A set flag means another watcher pass is still running, so this edit is ignored.
            if (fragment.isTextUpdating) {
                return
            }

            fragment.isTextUpdating = true

            // An empty field or a lone "." falls back to "0.0", which parses to a quantity of zero
            // instead of failing.
            var valStr = "0.0"
            if (s.isNotEmpty() && "." != s.toString()) {
                // A null productInfo throws here, and the catch block below handles it.
                val decimalPlace = GeneralHelper.getQuantityDecimals(fragment.productInfo!!.instrumentId)
                valStr = AmountFormatter.formatInput(s.toString(), fragment.binding.etFirst, decimalPlace)
            }

            // Grouping commas are removed before parsing, so "1,234.5" becomes "1234.5".
            if (valStr.contains(",")) {
                valStr = valStr.replace(",", "")
            }

            // stripTrailingZeros turns "2.500" into 2.5.
            fragment.quantity = if (!TextUtils.isEmpty(valStr)) {
                BigDecimal(valStr).stripTrailingZeros()
            } else {
                BigDecimal(0)
            }

            // For example, a price of 0 or an empty quantity clears the total and shows the
            // placeholders.
            if (fragment.price.compareTo(BigDecimal.valueOf(0)) <= 0 ||
                fragment.quantity.compareTo(BigDecimal.valueOf(0)) <= 0
            ) {
                fragment.grossPrice = BigDecimal.valueOf(0)
                fragment.binding.orderTotal.text = fragment.requireContext().resources.getString(R.string.no_data_field)
                fragment.binding.fee.text = fragment.requireContext().resources.getString(R.string.no_data_field)
                fragment.binding.net.text = fragment.requireContext().resources.getString(R.string.no_data_field)
            } else {
                // For example, a price of 2.5 and a quantity of 4 give a total of 10.0.
                fragment.grossPrice = fragment.price.multiply(fragment.quantity)
                // The total is rounded to quantity decimals in unit mode 0 and to price decimals
                // in any other mode.
                val decimalPlace = if (SharedPrefs.getUnitMode() == 0) {
                    GeneralHelper.getQuantityDecimals(fragment.productInfo!!.instrumentId)
                } else {
                    GeneralHelper.getPriceDecimals(fragment.productInfo!!.instrumentId)
                }

                fragment.binding.orderTotal.text = fragment.requireContext().resources.getString(
                    R.string.last_pair_price_fiat_symbol,
                    fragment.quoteCurrency,
                    GeneralHelper.formatDecimal(fragment.grossPrice, decimalPlace, false),
                    fragment.baseCurrency
                )
            }

            if (SharedPrefs.getFeeMode() == 2) {
                fragment.toggleSubject.onNext(true)
            }
            // The flag is cleared before isOrderValid runs, and the catch block clears it too.
            // Without that, one failed edit would leave both watchers silent.
            fragment.isTextUpdating = false
            fragment.updateActionButton(
                CryptoBuyStopFragment.isOrderValid(
                    fragment
                )
            )
        } catch (ex: Exception) {
            fragment.isTextUpdating = false
            // Failures such as a NumberFormatException from malformed text are logged. Fields
            // assigned before the failure keep their new values.
            AppEventsUtility.logException(ex, "")
        }
    }

    /**
     * This method does nothing; all work happens in afterTextChanged.
     */
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }
}
