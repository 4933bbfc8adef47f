package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.asset.credit.AssetViewModel
import di.KoinScope
import viewmodel.ChannelFactory

public class WebViewAssetViewModelProvider(
    private val ownerProducer: () -> Any,
    private val scope: KoinScope,
) : Function0<AssetViewModel> {
    public override fun invoke(): AssetViewModel {
        // Resolved through the given Koin scope; an owner that is not a ViewModelStoreOwner throws
        // ClassCastException.
        return ChannelFactory.resolveViewModel(ownerProducer() as ViewModelStoreOwner,
                AssetViewModel::class, null, null, scope)
    }
}
