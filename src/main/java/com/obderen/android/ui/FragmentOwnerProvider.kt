/*
 * Acts as a () -> Fragment function that returns the wrapped fragment on every call.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) :
    () -> Fragment by { fragment }
