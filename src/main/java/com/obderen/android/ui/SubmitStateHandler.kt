/*
 * Ignores the Boolean and sets the submit button from the fragment's canSubmitOrder result.
 */
package com.obderen.android.ui

internal class SubmitStateHandler internal constructor(private val fragment: CryptoBuyLimitFragment) : Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        val canSubmit = fragment.canSubmitOrder()
        fragment.updateSubmitButtonState(canSubmit)
    }
}
