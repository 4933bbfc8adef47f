/*
 * Supplier that returns the same owner fragment on each call.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val owner: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = owner
}
