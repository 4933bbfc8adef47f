/*
 * Returns the wrapped fragment on every call, for places that expect a Fragment-producing
 * function.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentOwnerProducer1(val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment =
        fragment
}
