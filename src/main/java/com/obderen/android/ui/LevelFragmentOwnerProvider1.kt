/*
 * Returns the same wrapped fragment on every call, serving as an owner producer.
 */
package com.obderen.android.ui

import androidx.fragment.app.Fragment

class LevelFragmentOwnerProvider1(private val fragment: Fragment) : () -> Any? {
  override fun invoke(): Any? {
    return fragment
  }
}
