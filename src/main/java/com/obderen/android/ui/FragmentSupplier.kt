/*
 * Returns the same fragment it was built with on every call.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment

private class FragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
