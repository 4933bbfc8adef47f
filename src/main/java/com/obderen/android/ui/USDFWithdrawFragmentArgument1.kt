/*
 * Keeps a WalletData value in the fragment's arguments Bundle, stored under the name of the
 * property passed in.
 */
package com.obderen.android.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util.putBundleValue
import kotlin.reflect.KProperty
import app.transfer.WalletData

class USDFWithdrawFragmentArgument1(val fragment: Fragment) {
    fun setArgument(
        thisRef: Any?,
        property: KProperty<*>,
        value: WalletData?
    ) {
        // Attaches a new Bundle to the fragment when it has none yet.
        val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
        arguments.putBundleValue(property.name, value)
    }

    fun getArgument(
        thisRef: Any,
        property: KProperty<*>
    ): WalletData {
        // If the Bundle or the key is missing, get yields null and the non-null cast throws.
        return fragment.arguments?.get(property.name) as WalletData
    }
}
