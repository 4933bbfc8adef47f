/*
 * Builds Koin's view-model factory for WalletViewModel when invoked, taking the owner from
 * ownerProducer at that moment and resolving within the supplied scope.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.presenter.WalletViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

class WalletViewModelFactory2(
    val ownerProducer: Function0<ViewModelStoreOwner>,
    val scope: org.koin.core.scope.Scope
) : Lambda<Any>(0), Function0<Any> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any {
        // The view-model type is given as a type argument here, and the remaining options are
        // passed as null.
        return getViewModelFactory<WalletViewModel>(ownerProducer(), null, null, null, scope)
    }
}
