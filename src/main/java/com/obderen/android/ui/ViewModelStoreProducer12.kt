/*
 * Looks up the owner through ownerProducer on every call and returns that owner's ViewModelStore,
 * so the owner is resolved lazily.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProducer12(val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        ownerProducer().viewModelStore
}
