/*
 * Applies a fee quote to the order form; responses with a nonzero errorCode are ignored entirely.
 * The fee text uses the fee product's decimal places, or 2 when that product is not stored.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.math.BigDecimal
import java.math.RoundingMode
import app.account.model.OrderFeeResponse

internal class BuySellFragmentInitOrderFeeDisOrderFee11(
  private val fragment: BuySellFragment
) : (OrderFeeResponse) -> Unit {
  public final override fun invoke(data: OrderFeeResponse) {
    if (data.errorCode == 0) {
      val fee = data.orderFee.stripTrailingZeros()
      val product = SharedPrefs.getProduct(data.productId)
      fragment.binding.txtFee.text =
          fragment.getString(R.string.string_2, GeneralHelper.formatDecimal(fee, product?.decimalPlaces ?:
          2, false), product?.product)
      fragment.amount2.subtract(fee.multiply(fragment.coinCourse))

      val selectedProductId =
          if (fragment.isBuy == true) fragment.selectedInstrument?.product1
          else fragment.selectedInstrument?.product2
      // The fee counts only when its product matches the side being spent (product1 for buy,
      // product2 otherwise); otherwise it is zero.
      fragment.orderFee = if (selectedProductId == data.productId) fee else BigDecimal.valueOf(0L)
      if (!fragment.binding.etProduct1.hasFocus()) {
        fragment.isUpdating = true
        fragment.recalculateFirstAmount()
        fragment.isUpdating = false
      } else {
        // Converts the fee by coinCourse. With fee 0.5 and course 2, buy gives 1.0, while sell
        // gives 0.5/2 kept at scale 1, and HALF_UP rounds 0.25 to 0.3. A zero course throws
        // ArithmeticException on the sell path.
        fragment.orderFee =
            if (fragment.isBuy == true) fragment.orderFee.multiply(fragment.coinCourse)
            else fragment.orderFee.divide(fragment.coinCourse, RoundingMode.HALF_UP)

        // isUpdating is true only while the recalculation runs.
        fragment.isUpdating = true
        fragment.recalculateSecondAmount()
        fragment.isUpdating = false
      }
      fragment.updateActionButtonState()
    }
    return
  }
}
