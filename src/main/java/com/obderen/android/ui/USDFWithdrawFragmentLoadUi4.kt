/*
 * Clears the fragment's address by passing null to setAddress whenever invoked.
 */
package com.obderen.android.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class USDFWithdrawFragmentLoadUi4(val fragment: USDFWithdrawFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.setAddress(null)
    }
}
