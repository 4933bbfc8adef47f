/*
 * Stores a deposit ticket in the fragment arguments under the delegated property's name and reads
 * it back with a cast.
 */
package app.trade.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util.putBundleValue
import app.account.model.DepositTicket2 as GetDepositTicket
import kotlin.reflect.KProperty

internal class TicketArgumentDelegate(val fragment: Fragment) {
	operator fun getValue(thisRef: Any, property: KProperty<*>): GetDepositTicket {
		val value = fragment.arguments?.get(property.name)
		return value as GetDepositTicket
	}

	operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
		// A fragment without arguments gets a new Bundle attached before the value is put.
		val arguments = fragment.arguments
			?: Bundle().apply { fragment.arguments = this }
		arguments.putBundleValue(property.name, value)
	}
}
