/*
 * Resolves a TransferViewModel from the owner's ViewModelStore on each call. It uses a Koin
 * factory bound to the given scope. The owner is produced at call time, and ViewModelProvider
 * caches per store, so repeated calls on one owner return the same instance.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.viewstate.TransferViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.scope.Scope

class TransferViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: Scope
) : () -> TransferViewModel {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): TransferViewModel =
        (ownerProducer()).let { owner -> ViewModelProvider(owner, getViewModelFactory<TransferViewModel>(owner, null, null, null, scope)).get(TransferViewModel::class.java) }
}
