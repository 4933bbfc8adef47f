package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.viewstate.TransferViewModel
import pa.ChannelFactory
import uy.KoinScope

class TransferViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: KoinScope
) : () -> TransferViewModel {
    /**
     * Resolves TransferViewModel against whichever owner the producer returns at call time, in the
     * given scope.
     */
    override fun invoke(): TransferViewModel =
        ChannelFactory.getViewModel(ownerProducer(), TransferViewModel::class, null, null, scope)
}
