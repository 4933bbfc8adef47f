/*
 * Keeps an AccountPosition in the fragment's arguments Bundle under the property's name, creating
 * the Bundle on first write; reading casts the stored value back, so reading before any write
 * throws.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment
import android.os.Bundle
import app.util.putBundleValue
import app.account.model.AccountPosition
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AccountPositionArgument(private val fragment: Fragment) : ReadWriteProperty<Any, AccountPosition> {
    override fun getValue(thisRef: Any, property: KProperty<*>): AccountPosition {
        return fragment.arguments?.get(property.name) as AccountPosition
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: AccountPosition) {
        (fragment.arguments ?: Bundle().also { fragment.arguments = it }).putBundleValue(property.name, value)
    }
}
