/*
 * Mirrors CoinAmountWatcher for edits to the fiat amount field (etFirst). It parses the typed
 * amount into fragment.amount, then divides it by fragment.rate to get fragment.quantity and
 * writes that into etSecond. Both watchers share the fragment's isActive flag, so the text events
 * caused by each other's writes are skipped. The flag is cleared before updateSubmitState runs and
 * again in the catch block.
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

class FiatAmountWatcher(private val fragment: CryptoBuyMarketFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    @SuppressLint("StringFormatMatches")
    override fun afterTextChanged(s: Editable) {
        try {
            // Skips edits made while the other watcher, or this one, is writing a field.
            if (!fragment.isActive) {
                if (TextUtils.isEmpty(fragment.binding.etSecond.text.toString())) {
                    if (!fragment.isPriceFocused) {
                        fragment.isPriceFocused = true
                        fragment.isAmountFocused = false
                    }
                }
                fragment.isActive = true
                // Empty input or a lone "." is treated as zero.
                var newTxt = "0.0"
                if (s.isNotEmpty() && "." != s.toString()) {
                    newTxt = DecimalInputFormatter.formatInput(
                            s.toString(),
                            fragment.binding.etFirst,
                            GeneralHelper.getPriceDecimals(fragment.tradingPair!!.instrumentId)
                    )
                }

                if (newTxt.contains(",", false)) newTxt = newTxt.replace(",", "", false)

                if (fragment.currencySymbol!!.isNotEmpty()) {
                    fragment.binding.etFirst.removeTextChangedListener(this)
                    // setText at the next step runs after the watcher is re-attached, but isActive
                    // is still set, so the nested event does nothing.
                    fragment.amount = if (!TextUtils.isEmpty(newTxt)) BigDecimal(newTxt) else BigDecimal(0)
                    fragment.binding.etFirst.addTextChangedListener(this)
                    // The field is cleared only when the amount is zero and the input holds no
                    // digits at all, so typed values such as "0.0" are kept.
                    if (fragment.amount.compareTo(BigDecimal.valueOf(0)) == 0 && s.none { it.isDigit() }) fragment.binding.etFirst.setText("")
                } else {
                    fragment.amount = BigDecimal(newTxt)
                }

                if (fragment.balance != null) {
                    var tmp = BigDecimal(0)
                    try {
                        val quantityDecimals = fragment.tradingPair!!.quantityPrecision
                        // A quantityPrecision of -1 skips the division. ROUND_FLOOR truncates here
                        // because the amount is positive; for example 100 / 30000 at precision 6
                        // gives 0.003333.
                        if (fragment.amount.compareTo(BigDecimal(0)) > 0 && quantityDecimals != -1) tmp = fragment.amount.divide(fragment.rate, fragment.tradingPair!!.quantityPrecision, BigDecimal.ROUND_FLOOR)
                    } catch (e: Exception) {
                        // Division errors such as a zero rate are only logged, so tmp stays zero
                        // and the quantity becomes zero.
                        AppEventsUtility.logException(e, "")
                    }
                    fragment.quantity =
                            if (tmp.compareTo(BigDecimal.valueOf(0)) <= 0) BigDecimal.valueOf(0) else tmp
                } else {
                    fragment.quantity = BigDecimal.valueOf(0)
                }

                if (fragment.quantity.compareTo(BigDecimal.valueOf(0)) == 0) {
                    // A zero quantity empties etSecond. The write reaches CoinAmountWatcher, which
                    // does nothing because isActive is set.
                    fragment.binding.etSecond.setText("")
                } else {
                    fragment.binding.etSecond.setText(
                            GeneralHelper.formatDecimal(fragment.quantity,
                                    GeneralHelper.getQuantityDecimals(fragment.tradingPair!!.instrumentId), false
                            )
                    )
                }

                if (SharedPrefs.quoteMode == 0) {
                    fragment.amountChangeSubject.onNext(true)
                }

                fragment.isActive = false

                fragment.updateSubmitState(fragment.quantity.compareTo(BigDecimal.valueOf(0)) > 0 && fragment.amount.compareTo(BigDecimal.valueOf(0)) > 0)
            }

        } catch (e: Exception) {
            AppEventsUtility.logException(e, "")
            // Clearing the flag here lets later edits be processed after a parse or formatting
            // failure.
            fragment.isActive = false
        }
    }
}
