/*
 * Reacts to edits of the amount text by normalising the number, trimming extra decimals in place,
 * and storing it as the fragment's receivedAmount. It then derives enteredAmount, shows it in
 * etSecond and reschedules the fragment's fee runnable. All shared state lives on the fragment,
 * and pendingRefresh stops the nested call that editing the Editable causes from repeating the
 * work.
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

/**
 * TextWatcher for the amount input field.
 * Converts the entered amount into the second field and schedules a withdraw fee update.
 */
class AmountTextWatcher(
    private val fragment: SendCryptoExternalFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        when {
            // A lone "." or "," is replaced in etFirst with "0.0" or "0,0", so the text begins
            // with a digit.
            TextUtils.equals(s.toString(), ".") -> (fragment.findCachedViewById(R.id.etFirst) as EditText).setText("0.0")
            TextUtils.equals(s.toString(), ",") -> (fragment.findCachedViewById(R.id.etFirst) as EditText).setText("0,0")
            else -> {
                // Re-entry guard: s.replace below edits the Editable, which makes Android call
                // afterTextChanged again, and with the flag set that nested call skips the whole
                // block.
                if (!fragment.pendingRefresh) {
                    fragment.pendingRefresh = true

                    var currentNumber = if (s.isNotEmpty() && s.toString() != ".") {
                        val parsedStr = GeneralHelper.parseNumber(s.toString())
                        // str[1], when present, is the fractional part after the
                        // getDecimalSeparator2 separator.
                        val str = parsedStr.split(GeneralHelper.getDecimalSeparator2()).toTypedArray()
                        val product2 = SharedPrefs.getProductBySymbol(
                            fragment.selectedCoinConfig?.product2Symbol.orEmpty()
                        )
                        val decimalAccuracy = product2?.decimalPlaces ?: 2

                        // Only text with at least decimalAccuracy fractional digits is
                        // reformatted; with 2 places, "1.5" passes through as typed.
                        if (str.size >= 2 && str[1].length >= decimalAccuracy) {
                            val newNumberString = GeneralHelper.formatDecimal(
                                BigDecimal(parsedStr.replace(",", "")),
                                decimalAccuracy,
                                false
                            ).replace(",", "")
                            // Commas are stripped because BigDecimal rejects them;
                            // stripTrailingZeros turns "1.50" into "1.5", and toPlainString keeps
                            // "100" from becoming "1E+2".
                            val roundedNumber = BigDecimal(newNumberString).stripTrailingZeros().toPlainString()
                            // Trim the typed text to the allowed number of decimals
                            s.replace(0, s.length, roundedNumber)
                            roundedNumber
                        } else {
                            parsedStr
                        }
                    } else {
                        "0"
                    }
                    if (currentNumber.contains(",")) {
                        currentNumber = currentNumber.replace(",", "")
                    }

                    // Text that BigDecimal cannot parse sets receivedAmount to zero instead of
                    // throwing.
                    fragment.receivedAmount = try {
                        BigDecimal(currentNumber)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        BigDecimal.ZERO
                    }

                    val product1 = SharedPrefs.getProductBySymbol(fragment.selectedCoinConfig?.product1Symbol.orEmpty())
                    val decimalPlace = product1?.decimalPlaces ?: 2

                    // For region "th" with product BTZ, the amount is divided by getUsdtThbPrice
                    // and then by getBtzUsdtPrice, each step rounded up to decimalPlace. For
                    // example, 1000 with prices 35 and 2 at 2 places gives 28.58, then 14.29.
                    fragment.enteredAmount = if (SharedPrefUtil.getRegionCode() == "th" && fragment.selectedPosition?.productSymbol == "BTZ") {
                        fragment.receivedAmount
                            .divide(GeneralHelper.getUsdtThbPrice(), decimalPlace, BigDecimal.ROUND_CEILING)
                            .divide(GeneralHelper.getBtzUsdtPrice(), decimalPlace, BigDecimal.ROUND_CEILING)
                    } else {
                        // Otherwise the amount is divided by cachedBalance and rounded up, so 50
                        // over 25 at 2 places gives 2.00; a balance that is not positive yields 0
                        // and avoids division by zero.
                        if (fragment.cachedBalance.compareTo(BigDecimal(0)) > 0) {
                            fragment.receivedAmount.divide(fragment.cachedBalance, decimalPlace, BigDecimal.ROUND_CEILING)
                        } else {
                            BigDecimal(0)
                        }
                    }

                    if (fragment.enteredAmount.compareTo(BigDecimal(0)) == 0) {
                        (fragment.findCachedViewById(R.id.etSecond) as EditText).setText("")
                    } else {
                        (fragment.findCachedViewById(R.id.etSecond) as EditText).setText(
                            GeneralHelper.formatDecimal(fragment.enteredAmount, decimalPlace, false)
                        )
                    }

                    // Cancelling the pending runnable before reposting means only the last edit
                    // within 250 ms runs getOrderFeeRunnable.
                    fragment.handler.removeCallbacks(fragment.getOrderFeeRunnable)
                    fragment.handler.postDelayed(fragment.getOrderFeeRunnable, 250)
                    fragment.pendingRefresh = false
                    fragment.updateSendButtonState(true)
                }
            }
        }
    }
}
