package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.obderen.android.presentation.AccountPositionsViewModel

class LevelAccountPositionsProvider5(
  private val ownerProducer: () -> Any?,
  private val scope: uy.b_2
) : () -> Any {
  override fun invoke(): Any {
    // The produced owner must be a ViewModelStoreOwner, or this cast throws at first use.
    val viewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
    return pa.b_2.x(viewModelStoreOwner, AccountPositionsViewModel::class, null, null, scope)
  }
}
