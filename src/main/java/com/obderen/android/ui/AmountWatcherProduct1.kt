/*
 * Handles edits to the first amount field of a BuySellFragment. It parses the text into amount1
 * and reformats the field. When that field has focus, it also recalculates the second amount,
 * clears the estimate, pushes a value to amountChanges and refreshes the action button. The
 * fragment's shared isUpdating flag makes a nested call skip the parse and recalculation while
 * another call is in progress.
 */
package com.obderen.android.ui

import android.text.Editable
import com.obderen.android.utils.GeneralHelper
import formatting.DecimalInputFormatter
import app.events2.AppEventsUtility
import java.math.BigDecimal
import java.math.RoundingMode

internal class AmountWatcherProduct1(private val fragment: BuySellFragment) : (Editable) -> Unit {
    override fun invoke(editable: Editable) {
        try {
            // Only the outer call parses. The finally block clears the flag again even if parsing
            // throws.
            if (!fragment.isUpdating) {
                fragment.isUpdating = true
                try {

                if (editable.isNotEmpty()) {
                    val value = editable.toString()
                    val decimalScale = fragment.getDecimalsForSide(false)
                    // Truncates toward zero at the side's scale, e.g. "1.239" with scale 2 becomes
                    // 1.23. Unparseable text throws and is logged below.
                    fragment.amount1 = BigDecimal(GeneralHelper.formatNumberToText(value)).stripTrailingZeros().setScale(decimalScale, RoundingMode.DOWN)
                    DecimalInputFormatter.applyDecimalFormat(value, fragment.binding.etProduct1, decimalScale)
                } else {
                    fragment.amount1 = BigDecimal.valueOf(0)
                }

                // The second amount is recalculated only while this field has focus.
                if (fragment.binding.etProduct1.hasFocus())
                    fragment.recalculateSecondAmount()
                } finally {
                    fragment.isUpdating = false
                }
            }

            if (fragment.binding.etProduct1.hasFocus()) {
                fragment.binding.txtEstimate.text = "-"

                // A buy emits this field's text and a sell emits the second field's text, so
                // amountChanges gets the same field whichever one is edited.
                if(fragment.isBuy == true) {
                    fragment.amountChanges.onNext(editable.toString().trim())
                }
                else {
                    fragment.amountChanges.onNext(fragment.binding.etProduct2.text.toString())
                }

                fragment.updateActionButtonState()
            }
        } catch (e: Exception) {
            AppEventsUtility.logException(e, fragment.javaClass.simpleName)
        }
    }
}
