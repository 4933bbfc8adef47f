/*
 * Property delegate that stores a fragment property in the arguments Bundle under the property's
 * name, creating the Bundle on the first write. Reading casts to a non-null type, so it throws
 * when the arguments or the entry are missing.
 */
package com.obderen.android.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.transfer.TransferMode as WalletTransaction
import app.util.putBundleValue
import kotlin.reflect.KProperty

class TransactionArgumentDelegate(private val fragment: Fragment) {

    operator fun getValue(thisRef: Any, property: KProperty<*>): WalletTransaction {
        return (fragment.arguments?.get(property.name) as WalletTransaction)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        (fragment.arguments ?: run {
            val bundle = Bundle()
            fragment.arguments = bundle
            bundle
        }).putBundleValue(property.name, value)
    }
}
