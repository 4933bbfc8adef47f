/*
 * Reacts to edits in the send fragment's amount field. After each change it normalises the number,
 * trims its fraction to the selected coin's decimal places and stores it as the fragment's
 * enteredAmount. It then derives receivedAmount and writes that into the other field. A lone "."
 * or "," instead puts "0.0" or "0,0" into the second field. The fragment's pendingRefresh flag is
 * held true during the work, so rewriting the editable here does not rerun the logic, and each
 * pass reschedules the fee runnable.
 */
package com.obderen.android.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal

class AmountTextWatcher(val fragment: SendCryptoExternalFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        var textAmount = s.toString()
        if (TextUtils.equals(textAmount, ".")) {
            (fragment.findCachedViewById(R.id.etSecond) as EditText).setText("0.0")
        } else if (TextUtils.equals(textAmount, ",")) {
            (fragment.findCachedViewById(R.id.etSecond) as EditText).setText("0,0")
        } else {
            // Guards against re-entry while the text is rewritten below
            if (!fragment.pendingRefresh) {
                fragment.pendingRefresh = true
                val hasInput = s.isNotEmpty() && !s.toString().equals(".")
                if (hasInput) {
                    textAmount = GeneralHelper.parseNumber(s.toString())
                    val amount = textAmount.split(GeneralHelper.getDecimalSeparator2()).toTypedArray()
                    // Decimal places for the entered coin come from stored product info, falling
                    // back to 2 when the position, symbol or info is missing.
                    val decimal = SharedPrefs.getProductInfo(fragment.selectedPosition?.productSymbol ?: "")?.decimalPlaces ?: 2

                    // Trim the fraction to the coin's allowed number of decimal places
                    if (amount.size >= 2 && amount[1].length >= decimal) {
                        // Runs when the fraction reaches the limit, not only when it exceeds it.
                        // With decimal 2, "1.2345" splits into "1" and "2345", so it is
                        // reformatted to 2 places. Grouping commas are removed and trailing zeros
                        // are dropped before the text is written back.
                        val formatted = GeneralHelper.formatDecimal(
                            BigDecimal(textAmount.replace(",", "")),
                            decimal,
                            false,
                        ).replace(",", "")

                        textAmount = BigDecimal(formatted).stripTrailingZeros().toPlainString()
                        // Replacing the editable fires this watcher again; the nested call sees
                        // pendingRefresh true and skips straight through.
                        s.replace(0, s.length, textAmount)
                    }
                } else {
                    textAmount = "0"
                }
                // Commas are removed because BigDecimal cannot parse grouping separators.
                val amount = if (textAmount.contains(",")) {
                    textAmount.replace(",", "")
                } else {
                    textAmount
                }
                // Text that still fails to parse leaves enteredAmount at zero instead of throwing
                // out of the watcher.
                try {
                    fragment.enteredAmount = BigDecimal(amount)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    fragment.enteredAmount = BigDecimal.ZERO
                }

                // The received side is formatted with the decimal places of product2Symbol, again
                // defaulting to 2.
                val decimal = SharedPrefs.getProductInfo(fragment.selectedCoinConfig?.product2Symbol ?: "")?.decimalPlaces ?: 2

                when {
                    // In the "th" region a BTZ amount goes through the dedicated THB conversion.
                    // Otherwise it is multiplied by cachedBalance, which RxLevel1Handler keeps set
                    // to the last traded price.
                    SharedPrefUtil.regionCode == "th" && fragment.selectedPosition?.productSymbol == "BTZ" -> {
                        fragment.receivedAmount = GeneralHelper.convertBtzToThb(fragment.enteredAmount)
                    }
                    else -> {
                        fragment.receivedAmount = fragment.enteredAmount.multiply(fragment.cachedBalance)
                    }
                }
                // compareTo treats 0 and 0.00 alike, so any zero result clears the field rather
                // than showing a zero.
                if (fragment.receivedAmount.compareTo(BigDecimal(0)) == 0) {
                    (fragment.findCachedViewById(R.id.etFirst) as EditText).setText("")
                } else {
                    (fragment.findCachedViewById(R.id.etFirst) as EditText)
                        .setText(GeneralHelper.formatDecimal(fragment.receivedAmount, decimal, false))
                }
                // Removing before posting debounces fast typing: the fee runnable runs once, 250
                // ms after the last edit.
                fragment.handler.removeCallbacks(fragment.orderFeeRunnable)
                fragment.handler.postDelayed(fragment.orderFeeRunnable, 250)
                fragment.pendingRefresh = false
                fragment.updateSendButtonState(true)
            }
        }
    }
}
