package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.onboarding.OnboardingViewModel

class LevelOnboardingViewModelProvider11(
  private val ownerProducer: () -> Any?,
  private val scope: uy.b_2
) : () -> Any {
  override fun invoke(): Any {
    // The produced owner must be a ViewModelStoreOwner, or this cast throws.
    val viewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
    return pa.b_2.x(viewModelStoreOwner, OnboardingViewModel::class, null, null, scope)
  }
}
