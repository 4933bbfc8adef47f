/*
 * Builds a Koin ViewModelProvider.Factory for UserSessionViewModel each time it is invoked. It
 * uses the owner produced at call time and the given scope. It returns only the factory, not a
 * view model instance.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import account.session.UserSessionViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.scope.Scope as KoinScope

class UserSessionViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: KoinScope
) : () -> ViewModelProvider.Factory {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(ownerProducer(), UserSessionViewModel::class, null, null, null, scope)
}
