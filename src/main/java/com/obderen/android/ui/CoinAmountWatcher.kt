/*
 * Keeps the quantity field (etSecond) and the fiat amount field (etFirst) of
 * CryptoBuyMarketFragment in step when the quantity is edited. afterTextChanged parses the typed
 * quantity into fragment.quantity, derives fragment.amount from fragment.rate, writes the
 * formatted amount into etFirst, then sets the submit state. The fragment's isActive flag is
 * shared with FiatAmountWatcher. It is set while one watcher writes into the other field, so the
 * text event that write causes is ignored, and it is cleared again on both the normal and the
 * catch path.
 */
package com.obderen.android.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.GeneralHelper
import app.events2.AppEventsUtility
import formatting.DecimalInputFormatter
import java.math.BigDecimal

class CoinAmountWatcher(private val fragment: CryptoBuyMarketFragment) : TextWatcher {
    /**
     * Only afterTextChanged does any work, because it sees the finished text.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    @SuppressLint("StringFormatMatches")
    override fun afterTextChanged(s: Editable) {
        try {
            // If isActive is already set, the edit came from FiatAmountWatcher writing this field,
            // so nothing is recalculated.
            if (!fragment.isActive) {
                fragment.isActive = true
                // When etFirst is empty, focus is moved to the amount side by flipping both focus
                // flags.
                if (TextUtils.isEmpty(fragment.binding.etFirst.text.toString())) {
                    if (!fragment.isAmountFocused) {
                        fragment.isAmountFocused = true
                        fragment.isPriceFocused = false
                    }
                }

                // An empty field or a lone "." counts as zero quantity instead of being parsed.
                var newTxt = "0"
                if (s.isNotEmpty() && "." != s.toString()) {
                    newTxt = DecimalInputFormatter.formatInput(
                            s.toString(),
                            fragment.binding.etSecond,
                            GeneralHelper.getQuantityDecimals(fragment.tradingPair!!.instrumentId)
                    )
                }
                // remove comma
                if (newTxt.contains(",", false)) newTxt = newTxt.replace(",", "", false)
                // A non-numeric result throws here and ends in the catch block, which clears
                // isActive.
                fragment.quantity = BigDecimal(newTxt)
                val balance = fragment.balance
                // Without a balance the amount is always zero. Otherwise quantity times rate is
                // used, with zero or negative products clamped to zero; for example 0.5 × 20000
                // gives 10000.
                fragment.amount = if (balance != null) {
                    val tmp = fragment.quantity.multiply(fragment.rate)
                    if (tmp.compareTo(BigDecimal.valueOf(0)) <= 0) BigDecimal.valueOf(0) else tmp
                } else {
                    BigDecimal.valueOf(0)
                }

                val product = SharedPrefs.getProductById(fragment.tradingPair!!.product2)
                // Scale for the amount text comes from product2's decimalPlaces, defaulting to 2
                // when that product is not found.
                val decimalScale = product?.decimalPlaces ?: 2

                if (fragment.currencySymbol!!.isNotEmpty()) {
                    fragment.binding.etSecond.removeTextChangedListener(this)
                    val replacedCurrency = SharedPrefs.getSelectedProduct()!!.product.substring(0, 3)
                    // The amount is formatted with amountFormat, its commas are stripped, and it
                    // is reparsed. It is then formatted with priceFormat, and every match of the
                    // first three characters of the selected product is removed, so that
                    // BigDecimal can parse the result below.
                    val fiatValue = fragment.priceFormat.format(BigDecimal(fragment.amountFormat.format(fragment.amount).toString().replace(",".toRegex(), "")))
                            .replace(replacedCurrency.toRegex(), "")
                    // A zero amount empties etFirst instead of showing a zero.
                    if (fragment.amount.compareTo(BigDecimal.valueOf(0)) == 0) {
                        fragment.binding.etFirst.setText("")
                    } else {
                        fragment.binding.etFirst.setText(GeneralHelper.formatDecimal(BigDecimal(fiatValue).stripTrailingZeros(), decimalScale, false))
                    }
                    fragment.binding.etSecond.addTextChangedListener(this)
                } else if (fragment.currencyCode!!.isNotEmpty()) {
                    if (fragment.amount.compareTo(BigDecimal.valueOf(0)) == 0) {
                        fragment.binding.etFirst.setText("")
                    } else {
                        fragment.binding.etFirst.setText(GeneralHelper.formatDecimal(BigDecimal(fragment.amount.toPlainString()).stripTrailingZeros(), decimalScale, false))
                    }
                }

                // Subscribers to amountChangeSubject are notified only when quoteMode is 0.
                if (SharedPrefs.quoteMode == 0) {
                    fragment.amountChangeSubject.onNext(true)
                }
                fragment.isActive = false

                // Submit is allowed only when both quantity and amount are strictly positive.
                fragment.updateSubmitState(fragment.quantity.compareTo(BigDecimal.valueOf(0)) > 0 && fragment.amount.compareTo(BigDecimal.valueOf(0)) > 0)
            }
        } catch (e: Exception) {
            AppEventsUtility.logException(e, "")
            fragment.isActive = false
            // Removing and then adding the watcher leaves exactly one registration on etSecond,
            // even if the exception was thrown while it was detached.
            fragment.binding.etSecond.removeTextChangedListener(this)
            fragment.binding.etSecond.addTextChangedListener(this)
        }
    }
}
