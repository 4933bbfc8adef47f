/*
 * Returns the wrapped fragment on every call, serving as a lazy owner producer.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
