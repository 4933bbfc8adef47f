/*
 * Passes true to the fragment's calculateAmount each time an amount change arrives.
 */
package com.obderen.android.ui

class AmountChangeHandler(private val fragment: CryptoBuyStopFragment) : (Number) -> Unit {

  override fun invoke(amount: Number) {
    amount.toDouble()
    fragment.calculateAmount(true)
  }

}
