/*
 * Reacts to edits of etSecond, the price input, and stores the result as fragment.price. Like the
 * quantity watcher, it recomputes the total or shows the placeholders, signals toggleSubject in
 * fee mode 2 and refreshes the action button. It differs in three ways: the price keeps its
 * trailing zeros, the total text omits the quote currency, and afterwards it clears the fee
 * loading state and calls refreshOrderFee when shouldRefreshFee is set.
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
 * Watches the price input, updates the total and refreshes the order fee if needed.
 */
class CryptoBuyStopFragmentTextWatcher2(
    private val fragment: CryptoBuyStopFragment,
) : TextWatcher {
    @SuppressLint("StringFormatMatches")
    override fun afterTextChanged(s: Editable) {
        try {
            // The flag is shared with the quantity watcher, so an edit made during its pass is
            // ignored here.
            if (fragment.isTextUpdating) {
                return
            }

            fragment.isTextUpdating = true

            // An empty field or a lone "." becomes "0.0", so the price parses as zero.
            var valStr = "0.0"
            if (s.isNotEmpty() && "." != s.toString()) {
                // The input is formatted with the instrument's price decimals. A null productInfo
                // throws, and the catch block handles it.
                val decimal = GeneralHelper.getPriceDecimals(fragment.productInfo!!.instrumentId)
                valStr = AmountFormatter.formatInput(
                    s.toString(),
                    fragment.binding.etSecond,
                    decimal
                )
            }

            // Grouping commas are stripped so BigDecimal can parse the string.
            if (valStr.contains(",")) {
                valStr = valStr.replace(",", "")
            }

            // Unlike the quantity, the price is not stripped of trailing zeros, so "2.50" keeps a
            // scale of 2.
            fragment.price = if (!TextUtils.isEmpty(valStr)) BigDecimal(valStr) else BigDecimal(
                0
            )

            // A total is shown only when both price and quantity are above zero.
            if (fragment.price.compareTo(BigDecimal.valueOf(0)) <= 0 ||
                fragment.quantity.compareTo(BigDecimal.valueOf(0)) <= 0
            ) {
                fragment.grossPrice = BigDecimal.valueOf(0)
                fragment.binding.orderTotal.text = fragment.requireContext().resources.getString(R.string.no_data_field)
                fragment.binding.fee.text = fragment.requireContext().resources.getString(R.string.no_data_field)
                fragment.binding.net.text = fragment.requireContext().resources.getString(R.string.no_data_field)
            } else {
                // For example, a price of 3.00 times a quantity of 2 gives 6.00.
                fragment.grossPrice = fragment.price.multiply(fragment.quantity)
                // The rounding for the total follows the unit mode: quantity decimals in mode 0,
                // price decimals otherwise.
                val decimalPlace = if (SharedPrefs.getUnitMode() == 0) GeneralHelper.getQuantityDecimals(
                    fragment.productInfo!!.instrumentId
                ) else GeneralHelper.getPriceDecimals(
                    fragment.productInfo!!.instrumentId
                )
                fragment.binding.orderTotal.text = fragment.getString(
                    R.string.string_2,
                    GeneralHelper.formatDecimal(fragment.grossPrice, decimalPlace, false),
                    fragment.baseCurrency
                )
            }

            if (SharedPrefs.getFeeMode() == 2) {
                fragment.toggleSubject.onNext(true)
            }
            // The flag is cleared here and in the catch block, so a failure does not block later
            // edits.
            fragment.isTextUpdating = false
            fragment.updateActionButton(
                CryptoBuyStopFragment.isOrderValid(
                    fragment
                )
            )

            // The fee loading state is cleared on every handled edit. A new request is sent only
            // when shouldRefreshFee is set.
            fragment.setFeeLoading(false)
            if (fragment.shouldRefreshFee) {
                fragment.refreshOrderFee()
            }
        } catch (ex: Exception) {
            fragment.isTextUpdating = false
            // Any exception is logged, and the edit leaves only the values already assigned.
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
