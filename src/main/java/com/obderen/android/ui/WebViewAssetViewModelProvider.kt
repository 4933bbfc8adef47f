/*
 * Fetches the AssetViewModel from the owner's store, creating it through a Koin factory bound to
 * scope only when the store lacks one.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.asset.credit.AssetViewModel
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

public class WebViewAssetViewModelProvider(
    private val ownerProducer: () -> Any,
    private val scope: Scope,
) : Function0<AssetViewModel> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    public override fun invoke(): AssetViewModel {
        // ownerProducer runs on each invoke; a result that is not a ViewModelStoreOwner throws
        // ClassCastException.
        return (ownerProducer() as ViewModelStoreOwner).let { owner -> ViewModelProvider(owner, getViewModelFactory<AssetViewModel>(owner, null, null, null, scope)).get(AssetViewModel::class.java) }
    }
}
