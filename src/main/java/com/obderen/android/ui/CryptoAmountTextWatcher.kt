/*
 * Reacts to edits of the fragment's second amount field by parsing the text, with price decimals,
 * into inputUsd and multiplying it by inputCryptoAmount into totalFiat, shown as the total or as
 * placeholders. It then may request a fee refresh and updates the submit button, the converted
 * amount and, in low-volume mode, the balances. State lives in fragment fields, including the
 * hasPendingChange flag that UsdAmountTextWatcher also uses.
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

class CryptoAmountTextWatcher(
    private val fragment: CryptoBuyLimitFragment
) : TextWatcher {
    @SuppressLint("StringFormatMatches")
    override fun afterTextChanged(s: Editable) {
        // Ignore edits made while this update is still running
        if (fragment.hasPendingChange) return
        fragment.hasPendingChange = true
        // Empty text or a lone "." counts as zero, which sends the update to the placeholder
        // branch.
        var amount = "0.0"
        if (s.isNotEmpty() && "." != s.toString())
            amount = InputFormatter.format(s.toString(), fragment.binding.etSecond, GeneralHelper.getPriceDecimals(fragment.instrument!!.instrumentId))

        // Grouping commas are stripped so the text parses, for example "1,234.5" becomes "1234.5".
        if (amount.contains(","))
            amount = amount.replace(",", "", false)

        // Text that still fails to parse is treated as zero, so the watcher does not throw.
        try {
            fragment.inputUsd = amount.toBigDecimal()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            fragment.inputUsd = 0.toBigDecimal()
        }
        // The total is shown only when both inputs are positive; for 2.5 and 40 it is 100.0.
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

        // Cleared before the follow-up calls, so only the steps above run under the guard.
        fragment.hasPendingChange = false

        val canSubmit = fragment.canSubmitOrder()
        fragment.updateSubmitButtonState(canSubmit)

        fragment.updateConvertedAmount(false)
        if (fragment.isLowVolumeEnabled)
            fragment.refreshBalances()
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
