/*
 * Property delegate that keeps a fragment property in the fragment's arguments Bundle under the
 * property's name. Reading gives null when there are no arguments or no entry. Writing creates and
 * attaches a Bundle on first use.
 */
package com.obderen.android.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.account.model.AccountPosition
import app.util.AppHelpers
import kotlin.reflect.KProperty

class AccountPositionArgumentDelegate(private val fragment: Fragment) {

    operator fun getValue(thisRef: Any, property: KProperty<*>): AccountPosition? {
        return (fragment.arguments?.get(property.name) as AccountPosition?)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        AppHelpers.putBundleValue(fragment.arguments ?: run {
            val bundle = Bundle()
            fragment.arguments = bundle
            bundle
        }, property.name, value)
    }
}
