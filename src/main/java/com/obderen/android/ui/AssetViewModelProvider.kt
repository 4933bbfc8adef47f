package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.asset.credit.AssetViewModel

private class AssetViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: uy.b_2,
) : () -> Any {
    /**
     * The owner is produced at each call, not when this provider is built.
     */
    override fun invoke(): Any =
        pa.b_2.x(
            ownerProducer(),
            AssetViewModel::class,
            null,
            null,
            scope,
        )
}
