/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment

private class OwnerFragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
