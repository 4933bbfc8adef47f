/*
 * Reacts to edits of the fragment's first amount field by parsing the text, with quantity
 * decimals, into inputCryptoAmount and multiplying it by inputUsd into totalFiat, shown as the
 * total or as placeholders. It then may request a fee refresh and updates the submit button state.
 * Unlike CryptoAmountTextWatcher, it does not update the converted amount or the balances. It
 * shares the fragment's hasPendingChange flag with that watcher.
 */
package com.obderen.android.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import app.util.InputFormatter
import java.math.BigDecimal

class UsdAmountTextWatcher(
    private val fragment: CryptoBuyLimitFragment
) : TextWatcher {
    @SuppressLint("StringFormatMatches")
    override fun afterTextChanged(s: Editable) {
        // Ignore edits made while this update is still running
        if (fragment.hasPendingChange) return
        fragment.hasPendingChange = true
        // Empty text or a lone "." counts as zero, so the placeholders are shown.
        var amount = "0.0"
        if (s.isNotEmpty() && "." != s.toString())
            amount = InputFormatter.format(s.toString(), fragment.binding.etFirst, GeneralHelper.getQuantityDecimals(fragment.instrument!!.instrumentId))

        // Grouping commas are stripped before parsing, so "12,000" becomes "12000".
        if (amount.contains(","))
            amount = amount.replace(",", "", false)

        fragment.inputCryptoAmount = amount.toBigDecimal()
        // Both values must be positive; for 40 and 2.5 the total is 100.0.
        if (fragment.inputUsd > BigDecimal.valueOf(0) && fragment.inputCryptoAmount > BigDecimal.valueOf(0)) {
            fragment.totalFiat = fragment.inputUsd.times(fragment.inputCryptoAmount)
            fragment.binding.totalText.text = fragment.getString(
                R.string.string_2,
                GeneralHelper.intToDecimalStringWithComma(fragment.totalFiat, if(SharedPrefs.orderSide == 0) GeneralHelper.getQuantityDecimals(fragment.instrument!!.instrumentId) else GeneralHelper.getPriceDecimals(
                    fragment.instrument!!.instrumentId
                ), false),
                fragment.instrument!!.product2Symbol
            )
        } else {
            fragment.totalFiat = BigDecimal.valueOf(0)
            fragment.binding.totalText.text = fragment.requireContext().resources.getString(R.string.no_data_field)
            fragment.binding.feeText.text = fragment.requireContext().resources.getString(R.string.no_data_field)
            fragment.binding.convertedText.text = fragment.requireContext().resources.getString(R.string.no_data_field)
        }
        if (SharedPrefs.feeRequestState == 1) {
            fragment.feeRequestSubject.onNext(true)
        }

        // Cleared before the submit check, so only the steps above run under the guard.
        fragment.hasPendingChange = false

        val canSubmit = fragment.canSubmitOrder()
        fragment.updateSubmitButtonState(canSubmit)
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
