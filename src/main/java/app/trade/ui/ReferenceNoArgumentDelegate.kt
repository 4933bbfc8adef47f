/*
 * Reads and writes a String fragment argument, keyed by the name of the delegated property.
 */
package app.trade.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util.putBundleValue
import kotlin.reflect.KProperty

internal class ReferenceNoArgumentDelegate(val fragment: Fragment) {
	operator fun getValue(thisRef: Any, property: KProperty<*>): String {
		// With no arguments or no entry this gives null, and the cast to a non-null String then
		// throws.
		val value = fragment.arguments?.get(property.name)
		return value as String
	}

	operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
		val arguments = fragment.arguments
			?: Bundle().apply { fragment.arguments = this }
		arguments.putBundleValue(property.name, value)
	}
}
