/*
 * Resolves the producer's owner at call time and returns its ViewModelStore, throwing if the
 * result is not an owner.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LevelViewModelStoreProvider9(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return (ownerProducer() as ViewModelStoreOwner).viewModelStore
  }
}
