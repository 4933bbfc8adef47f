package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.product.ProductViewModel

class ProductViewModelProvider(
    private val ownerProducer: () -> Any,
    private val scope: uy.b_2
) : () -> Any {
    override fun invoke(): Any {
        // No parameters are ever passed.
        val parameters = null
        // The cast throws when the producer does not return a ViewModelStoreOwner.
        val owner = ownerProducer() as ViewModelStoreOwner
        return pa.b_2.x(
            owner,
            ProductViewModel::class,
            null,
            parameters,
            scope
        )
    }
}
