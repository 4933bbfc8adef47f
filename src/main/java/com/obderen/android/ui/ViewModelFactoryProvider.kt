/*
 * On each call, asks ChannelFactory.getvm for an AccountPositionsViewModel. The view model is tied
 * to the owner that ownerProducer returns at that moment, within the given scope.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.obderen.android.presentation.AccountPositionsViewModel
import di.KoinScope
import viewmodel.ChannelFactory

class ViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: KoinScope
) :
    () -> AccountPositionsViewModel by {
            ChannelFactory.getvm(ownerProducer(), AccountPositionsViewModel::class, null, null, scope)
    }
