/*
 * Builds a Koin view-model factory for AssetViewModel each time it is invoked. The store owner is
 * produced at call time rather than when the provider is constructed.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.asset.credit.AssetViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

private class AssetViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: org.koin.core.scope.Scope,
) : () -> Any {
    /**
     * Opt-in is needed because getViewModelFactory is marked as internal Koin API.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any =
        getViewModelFactory<AssetViewModel>(
            ownerProducer(),
            null,
            null,
            null,
            scope,
        )
}
