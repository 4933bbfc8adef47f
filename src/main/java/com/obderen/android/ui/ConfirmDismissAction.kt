/*
 * Dismiss callback for the confirm dialog: it closes the dialog and re-enables the trade button.
 */
package com.obderen.android.ui

class ConfirmDismissAction(private val fragment: BuySellFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.feeHelper?.dismiss()
        fragment.binding.btnAction.isEnabled = true
    }
}
