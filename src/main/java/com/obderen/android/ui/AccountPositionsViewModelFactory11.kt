/*
 * Produces a Koin view-model factory for AccountPositionsViewModel on demand, obtaining the
 * ViewModelStoreOwner from ownerProducer only when invoked and resolving within the given scope.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.obderen.android.presentation.AccountPositionsViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AccountPositionsViewModelFactory11(
    val ownerProducer: Function0<ViewModelStoreOwner>,
    val scope: org.koin.core.scope.Scope
) : Lambda<Any>(0), Function0<Any> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any {
        // The three nulls pass no further Koin options beyond owner, class and scope.
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(ownerProducer(), AccountPositionsViewModel::class, null, null, null, scope)
    }
}
