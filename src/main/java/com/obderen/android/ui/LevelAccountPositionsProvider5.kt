/*
 * Each call builds a Koin view-model factory for AccountPositionsViewModel from the owner the
 * producer returns and the given Koin scope.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.obderen.android.presentation.AccountPositionsViewModel

class LevelAccountPositionsProvider5(
  private val ownerProducer: () -> Any?,
  private val scope: org.koin.core.scope.Scope
) : () -> Any {
  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  override fun invoke(): Any {
    // The owner is fetched at call time, and the cast throws if the producer returns null or a
    // non-owner.
    val viewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
    return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(viewModelStoreOwner, AccountPositionsViewModel::class, null, null, null, scope)
  }
}
