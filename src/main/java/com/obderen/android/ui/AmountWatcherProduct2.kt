/*
 * Handles edits to the second amount field, as the first-field watcher does for the first. It
 * parses the text into amount2 at the scale from getDecimalsForSide(true), reformats the field and
 * recalculates the first amount. Unlike the first watcher, this recalculation runs whenever
 * isUpdating is clear, not only under focus. The estimate reset, the amountChanges emission and
 * the button refresh still need focus.
 */
package com.obderen.android.ui

import android.text.Editable
import com.obderen.android.utils.GeneralHelper
import formatting.DecimalInputFormatter
import app.events2.AppEventsUtility
import java.math.BigDecimal
import java.math.RoundingMode

internal class AmountWatcherProduct2(private val fragment: BuySellFragment) : (Editable) -> Unit {
    override fun invoke(editable: Editable) {
        try {
            if (!fragment.isUpdating) {
                fragment.isUpdating = true
                try {

                if (editable.isNotEmpty()) {
                    val value = editable.toString()
                    val decimalScale = fragment.getDecimalsForSide(true)
                    // Rounds down to the scale, e.g. "0.50" with scale 4 becomes 0.5 and then
                    // 0.5000. Empty text sets amount2 to zero instead.
                    fragment.amount2 = BigDecimal(GeneralHelper.formatNumberToText(value)).stripTrailingZeros().setScale(decimalScale, RoundingMode.DOWN)
                    DecimalInputFormatter.applyDecimalFormat(value, fragment.binding.etProduct2, decimalScale)
                } else {
                    fragment.amount2 = BigDecimal.valueOf(0)
                }
                fragment.recalculateFirstAmount()
                } finally {
                    fragment.isUpdating = false
                }
            }

            if (fragment.binding.etProduct2.hasFocus()) {
                fragment.binding.txtEstimate.text = "-"

                // A buy emits the first field's text and a sell emits this one, as the first
                // watcher does.
                if (fragment.isBuy == true) {
                    fragment.amountChanges.onNext(fragment.binding.etProduct1.text.toString())
                } else {
                    fragment.amountChanges.onNext(editable.toString().trim())
                }

                fragment.updateActionButtonState()
            }
        } catch (e: Exception) {
            // Parsing or view errors are logged with the fragment's class name rather than thrown
            // to the text-change caller.
            AppEventsUtility.logException(e, fragment.javaClass.simpleName)
        }
    }
}
