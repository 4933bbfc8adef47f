package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import di.KoinScope
import app.product.ProductViewModel
import viewmodel.ChannelFactory

public class UsdfProductViewModelProvider(
    private val ownerProducer: () -> Any,
    private val scope: KoinScope,
) : Function0<ProductViewModel> {
    public override fun invoke(): ProductViewModel {
        // Resolved through the given Koin scope; an owner that is not a ViewModelStoreOwner throws
        // ClassCastException.
        return ChannelFactory.resolveViewModel(ownerProducer() as ViewModelStoreOwner,
                ProductViewModel::class, null, null, scope)
    }
}
