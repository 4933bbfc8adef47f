/*
 * Builds a Koin view-model factory for ProductViewModel. On each call it gets the owner from
 * ownerProducer and casts it to ViewModelStoreOwner, which throws if it is anything else. It then
 * asks Koin for a factory in the given scope, passing no parameters.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.product.ProductViewModel

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ProductViewModelProvider(
    private val ownerProducer: () -> Any,
    private val scope: org.koin.core.scope.Scope
) : () -> Any {
    override fun invoke(): Any {
        val parameters = null
        val owner = ownerProducer() as ViewModelStoreOwner
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(
            owner,
            ProductViewModel::class,
            null,
            null,
            parameters,
            scope
        )
    }
}
