package com.obderen.android.utils.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util.AppHelpers
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in the fragment's arguments under the property's name (written from
 * its callers: LevelFragment, USDFWithdrawFragment, ClaimBTZSuccessFragment). The bundle is
 * created on the first write; reading an absent argument gives null, and the cast throws when the
 * property's type is not nullable.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.argument(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.get(property.name) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val bundle = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        AppHelpers.putBundleValue(bundle, property.name, value)
    }
}
