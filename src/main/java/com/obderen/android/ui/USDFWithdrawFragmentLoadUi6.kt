/*
 * Does the same as the fiat watcher, in the other direction, for the coin amount field. Typed text
 * becomes feeAmount, is converted to balanceAmount and is written into the fiat field. The 500 ms
 * pendingRunnable is then rescheduled and refreshWithdrawState called.
 */
package com.obderen.android.ui

import android.text.Editable
import android.text.TextUtils
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import app.events2.AppEventsUtility

internal class USDFWithdrawFragmentLoadUi6(val fragment: USDFWithdrawFragment) : Lambda<Unit>(1), Function1<Editable, Unit> {
    override fun invoke(it: Editable) {
        if (TextUtils.equals(it.toString(), ".")) {
            fragment.binding.coinInput.setText("0.0")
        } else if (TextUtils.equals(it.toString(), ",")) {
            fragment.binding.coinInput.setText("0,0")
        } else if (!fragment.initialized) {
            // The flag keeps the paired amount field from feeding its update back into this watcher
            val coin = fragment.position
            val setting = fragment.coinSetting
            // Held until the fiat field has been written below, so that write is not converted
            // back into the coin field.
            fragment.initialized = true
            val amountStr = if (it.isNotEmpty() && "." != it.toString()) {
                var amountStr = GeneralHelper.parseNumber(it.toString())
                val parts = amountStr.split(GeneralHelper.decimalSeparator()).toTypedArray()
                // Decimals for typed text follow the position's own productSymbol and default to
                // 2.
                val inputDecimals = SharedPrefs.findProduct(coin.productSymbol ?: "")?.decimalPlaces ?: 2
                // With 2 allowed places, "0.5" has one fraction digit, so the text is left as
                // typed.
                if (parts.size >= 2 && parts[1].length >= inputDecimals) {
                    amountStr = BigDecimal(
                        GeneralHelper.formatDecimal(BigDecimal(amountStr.replace(",", "")), inputDecimals, false)
                            .replace(",", "")
                    ).stripTrailingZeros().toPlainString()
                    it.replace(0, it.length, amountStr)
                }
                amountStr
            } else {
                "0"
            }

            val amountStr2 = if (amountStr.contains(",")) amountStr.replace(",", "") else amountStr
            // Grouping commas were stripped above; a parse failure is logged and becomes zero.
            fragment.feeAmount = try {
                BigDecimal(amountStr2)
            } catch (e: Exception) {
                AppEventsUtility.logException(e, "USDFWithdrawFragment")
                BigDecimal.ZERO
            }
            val outputDecimals = SharedPrefs.findProduct(setting?.product2Symbol ?: "")?.decimalPlaces ?: 2
            // Region "th" with product "BTZ" uses convertBtzToThb. Otherwise the result is a plain
            // product, such as 2.5 × 40 = 100.0, unrounded until formatted with outputDecimals
            // from product2Symbol.
            fragment.balanceAmount = if (SharedPrefUtil.getRegionCode() == "th" && coin.productSymbol == "BTZ") {
                GeneralHelper.convertBtzToThb(fragment.feeAmount)
            } else {
                fragment.feeAmount * fragment.multiplier
            }
            // A zero result, including one from a zero multiplier, empties the fiat field.
            if (fragment.balanceAmount.compareTo(0.toBigDecimal()) == 0)
                fragment.binding.fiatInput.setText("")
            else
                fragment.binding.fiatInput.setText(GeneralHelper.formatDecimal(fragment.balanceAmount, outputDecimals, false))
            // Each edit cancels the pending post and reschedules it, so pendingRunnable runs 500
            // ms after the last change.
            fragment.handler.removeCallbacks(fragment.pendingRunnable)
            fragment.handler.postDelayed(fragment.pendingRunnable, 500)
            fragment.initialized = false
            fragment.refreshWithdrawState()
        }
    }
}
