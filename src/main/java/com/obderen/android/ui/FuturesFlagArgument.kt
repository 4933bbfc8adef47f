/*
 * Keeps the futures flag in the fragment's arguments Bundle under the property's name, creating
 * the Bundle on first write; reading casts the stored value to Boolean, so reading before any
 * write throws.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment
import android.os.Bundle
import app.util.putBundleValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FuturesFlagArgument(private val fragment: Fragment) : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return fragment.arguments?.get(property.name) as Boolean
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        (fragment.arguments ?: Bundle().also { fragment.arguments = it }).putBundleValue(property.name, value)
    }
}
