/*
 * Looks up a view-model store lazily: every invoke re-runs ownerProducer and casts it, so a
 * non-owner fails with ClassCastException.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class UsdfStoreProducer(
    private val ownerProducer: () -> Any,
) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        val viewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
