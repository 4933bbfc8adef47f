/*
 * Resolves the owner on each call and returns its ViewModelStore. The cast throws if the owner is
 * not a ViewModelStoreOwner.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> Any {
    override fun invoke(): Any {
        return ((ownerProducer() as ViewModelStoreOwner).viewModelStore)
    }
}
