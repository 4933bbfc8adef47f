/*
 * Applies a non-empty address string to the fragment; an empty string is ignored, so the current
 * address stays.
 */
package com.obderen.android.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class USDFWithdrawFragmentLoadUi3(val fragment: USDFWithdrawFragment) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.isNotEmpty()) {
            fragment.setAddress(it)
        }
    }
}
