package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import account.session.UserSessionViewModel
import pa.ChannelFactory
import uy.KoinScope

class UserSessionViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: KoinScope
) : () -> UserSessionViewModel {
    /**
     * Resolves UserSessionViewModel from the owner produced at call time, so instances are shared
     * per returned owner.
     */
    override fun invoke(): UserSessionViewModel =
        ChannelFactory.getViewModel(ownerProducer(), UserSessionViewModel::class, null, null, scope)
}
