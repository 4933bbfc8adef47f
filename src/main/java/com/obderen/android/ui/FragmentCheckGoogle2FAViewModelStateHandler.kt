/*
 * Maps each ConversionState to UI work on FragmentCheckGoogle2FA. Invoice success goes to
 * mainActivity. A transaction state refreshes assets, clears fragments and opens the transaction
 * screen. The two failure states re-enable btnSubmit and show an error. States of any other type
 * match no branch and do nothing.
 */
package com.obderen.android.ui

import android.widget.Button
import app.navigation.startTransactionFragment
import account.session.UserSessionViewModel
import app.viewstate.ConversionState
import app.viewstate.InvoiceProductState
import app.viewstate.InvoiceState
import app.viewstate.MessageState
import app.viewstate.TransactionState
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage

internal class FragmentCheckGoogle2FAViewModelStateHandler(val fragment: FragmentCheckGoogle2FA) : Function1<ConversionState, Unit> {
    override fun invoke(state: ConversionState) {
        when (state) {
                is InvoiceState -> fragment.mainActivity?.onFreedomMallTransferSuccess(state.invoice)
                is InvoiceProductState -> {
                    (fragment.findCachedViewById(R.id.btnSubmit) as Button).isEnabled = true
                    fragment.mainActivity?.handleFreedomMallErrorResource(state.throwable)
                }
                is TransactionState -> {
                    fragment.mainActivity?.refreshAccountAssets()
                    fragment.mainActivity?.clearFragments()
                    fragment.mainActivity?.run {
                        startTransactionFragment(state.transaction)
                    }
                }
                is MessageState -> {
                    val viewModel: UserSessionViewModel = fragment.userSessionViewModel
                    // The token refresh starts before the button is re-enabled and the message is
                    // shown. requireContext throws if the fragment is detached.
                    viewModel.refreshToken(fragment.requireContext())
                    (fragment.findCachedViewById(R.id.btnSubmit) as Button).isEnabled = true
                    fragment.mainActivity?.handleErrorMessage(state.message)
                }
            }
    }
}
