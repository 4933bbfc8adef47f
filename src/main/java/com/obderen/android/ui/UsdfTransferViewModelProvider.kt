/*
 * Fetches the TransferViewModel held in the owner's store, building it through a Koin factory
 * bound to scope only when none is stored yet.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import app.viewstate.TransferViewModel

public class UsdfTransferViewModelProvider(
    private val ownerProducer: () -> Any,
    private val scope: Scope,
) : Function0<TransferViewModel> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    public override fun invoke(): TransferViewModel {
        // The owner is re-resolved on every invoke, and a result that is not a ViewModelStoreOwner
        // throws ClassCastException here.
        return (ownerProducer() as ViewModelStoreOwner).let { owner -> ViewModelProvider(owner, getViewModelFactory<TransferViewModel>(owner, null, null, null, scope)).get(TransferViewModel::class.java) }
    }
}
