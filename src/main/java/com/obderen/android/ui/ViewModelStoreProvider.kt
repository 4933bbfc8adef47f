/*
 * On each call, returns the viewModelStore of whatever owner ownerProducer yields at that moment.
 */
package com.obderen.android.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore by { ownerProducer().viewModelStore }
