/*
 * Hands back the fragment captured at construction, unchanged, on every invoke.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment

public class UsdfTransferFragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {
    public override fun invoke(): Fragment {
        return fragment
    }
}
