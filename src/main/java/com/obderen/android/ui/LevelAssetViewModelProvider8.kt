/*
 * Each call builds a Koin view-model factory for AssetViewModel from the owner the producer
 * returns and the given Koin scope.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.asset.credit.AssetViewModel

class LevelAssetViewModelProvider8(
  private val ownerProducer: () -> Any?,
  private val scope: org.koin.core.scope.Scope
) : () -> Any {
  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  override fun invoke(): Any {
    // The cast throws if the producer returns null or something that is not a ViewModelStoreOwner.
    val viewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
    return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(viewModelStoreOwner, AssetViewModel::class, null, null, null, scope)
  }
}
