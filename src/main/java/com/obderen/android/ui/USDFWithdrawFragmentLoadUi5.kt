/*
 * Reacts to edits of the fiat amount field. A lone "." or "," is replaced with a zero-prefixed
 * decimal; any other text is normalised, stored in balanceAmount, converted into feeAmount and
 * written into the coin field. The 500 ms pendingRunnable is then restarted and
 * refreshWithdrawState called.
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

internal class USDFWithdrawFragmentLoadUi5(val fragment: USDFWithdrawFragment) : Lambda<Unit>(1), Function1<Editable, Unit> {
    override fun invoke(it: Editable) {
        if (TextUtils.equals(it.toString(), ".")) {
            fragment.binding.fiatInput.setText("0.0")
        } else if (TextUtils.equals(it.toString(), ",")) {
            fragment.binding.fiatInput.setText("0,0")
        } else if (!fragment.initialized) {
            // The flag keeps the paired amount field from feeding its update back into this watcher
            val coin = fragment.position
            val setting = fragment.coinSetting
            // Must stay set until after coinInput.setText below; lowering it earlier lets that
            // write re-enter the conversion.
            fragment.initialized = true
            val amountStr = if (it.isNotEmpty() && "." != it.toString()) {
                var amountStr = GeneralHelper.parseNumber(it.toString())
                val parts = amountStr.split(GeneralHelper.decimalSeparator()).toTypedArray()
                // The decimal limit for typed text comes from the setting's product2Symbol and
                // defaults to 2 when the setting or product is missing.
                val inputDecimals = SharedPrefs.findProduct(setting?.product2Symbol ?: "")?.decimalPlaces ?: 2
                // Text is only rewritten once the fraction reaches the limit: with 2 places,
                // "12.345" splits into "12" and "345", so it is reformatted to 2 places.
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

            // Grouping commas are removed before parsing; unparseable text is logged and treated
            // as zero.
            val amountStr2 = if (amountStr.contains(",")) amountStr.replace(",", "") else amountStr
            fragment.balanceAmount = try {
                BigDecimal(amountStr2)
            } catch (e: Exception) {
                AppEventsUtility.logException(e, "USDFWithdrawFragment")
                BigDecimal.ZERO
            }
            val outputDecimals = SharedPrefs.findProduct(setting?.product1Symbol ?: "")?.decimalPlaces ?: 2
            // For region "th" and product "BTZ", the amount is divided by two prices in turn, each
            // rounded up. Otherwise it is divided by multiplier, so 100 / 3 at 2 places gives
            // 33.34. A non-positive multiplier gives 0.
            fragment.feeAmount = if (SharedPrefUtil.getRegionCode() == "th" && coin.productSymbol == "BTZ") {
                fragment.balanceAmount.divide(GeneralHelper.usdtThbPrice(), outputDecimals, BigDecimal.ROUND_CEILING)
                    .divide(GeneralHelper.btzUsdtPrice(), outputDecimals, BigDecimal.ROUND_CEILING)
            } else {
                if (fragment.multiplier > 0.toBigDecimal()) fragment.balanceAmount.divide(fragment.multiplier, outputDecimals, BigDecimal.ROUND_CEILING) else 0.toBigDecimal()
            }
            // compareTo ignores scale, so 0.00 also empties the coin field.
            if (fragment.feeAmount.compareTo(0.toBigDecimal()) == 0)
                fragment.binding.coinInput.setText("")
            else
                fragment.binding.coinInput.setText(GeneralHelper.formatDecimal(fragment.feeAmount, outputDecimals, false))
            // Cancelling before reposting means pendingRunnable runs once, 500 ms after the latest
            // edit.
            fragment.handler.removeCallbacks(fragment.pendingRunnable)
            fragment.handler.postDelayed(fragment.pendingRunnable, 500)
            fragment.initialized = false
            fragment.refreshWithdrawState()
        }
    }
}
