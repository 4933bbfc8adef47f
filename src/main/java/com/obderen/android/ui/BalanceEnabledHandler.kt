/*
 * Ignores the Boolean it gets and sets the fragment's action enabled state from isOrderValid.
 */
package com.obderen.android.ui

class BalanceEnabledHandler(private val fragment: CryptoBuyStopFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.setActionEnabled(CryptoBuyStopFragment.isOrderValid(fragment))
    }
}
