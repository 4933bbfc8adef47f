package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import di.KoinScope
import viewmodel.ChannelFactory
import app.viewstate.TransferViewModel

public class UsdfTransferViewModelProvider(
    private val ownerProducer: () -> Any,
    private val scope: KoinScope,
) : Function0<TransferViewModel> {
    public override fun invoke(): TransferViewModel {
        // Resolved through the given Koin scope; an owner that is not a ViewModelStoreOwner throws
        // ClassCastException.
        return ChannelFactory.resolveViewModel(ownerProducer() as ViewModelStoreOwner,
                TransferViewModel::class, null, null, scope)
    }
}
