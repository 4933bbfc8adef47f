/*
 * Supplier that returns the fragment given at construction on every call.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment

class FragmentHolderProvider(private val holder: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = holder
}
