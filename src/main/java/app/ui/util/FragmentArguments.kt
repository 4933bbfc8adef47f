package app.ui.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util.putBundleValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// A property backed by the fragment's arguments bundle, keyed by the property name, so the value
// survives the fragment's recreation. Reading a key that was never set gives null. (Several
// screens used to define a private copy of it.)
@Suppress("UNCHECKED_CAST")
inline fun <reified T> Fragment.argument(): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            thisRef.arguments?.get(property.name) as T

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            // The bundle is created on the first write when the fragment has none.
            val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            args.putBundleValue(property.name, value)
        }
    }
