/*
 * Fetches the ProductViewModel from the owner's store, creating it through a Koin factory bound to
 * scope only when the store has none yet.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import app.product.ProductViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

public class UsdfProductViewModelProvider(
    private val ownerProducer: () -> Any,
    private val scope: Scope,
) : Function0<ProductViewModel> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    public override fun invoke(): ProductViewModel {
        // ownerProducer runs on each invoke; a result that is not a ViewModelStoreOwner throws
        // ClassCastException before any lookup.
        return (ownerProducer() as ViewModelStoreOwner).let { owner -> ViewModelProvider(owner, getViewModelFactory<ProductViewModel>(owner, null, null, null, scope)).get(ProductViewModel::class.java) }
    }
}
