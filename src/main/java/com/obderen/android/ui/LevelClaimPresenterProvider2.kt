package com.obderen.android.ui

import app.activities.ClaimPresenter
import androidx.lifecycle.ViewModelStoreOwner

class LevelClaimPresenterProvider2(
  private val ownerProducer: () -> Any?,
  private val scope: uy.b_2
) : () -> Any {
  override fun invoke(): Any {
    // The produced owner must be a ViewModelStoreOwner, or this cast throws.
    val viewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
    return pa.b_2.x(viewModelStoreOwner, ClaimPresenter::class, null, null, scope)
  }
}
