/*
 * Property delegate that stores a Boolean in the fragment's arguments Bundle under the property's
 * own name.
 */
package com.obderen.android.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util.AppHelpers
import kotlin.reflect.KProperty

class LevelFragmentArgumentDelegate(private val fragment: Fragment) {
  operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
    // Throws if there are no arguments or no value under that key, because null cannot be cast to
    // Boolean.
    return fragment.arguments?.get(property.name) as Boolean
  }

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean?) {
    var bundle = fragment.arguments
    // A Bundle is created and attached on first write, so later reads find the key.
    if (bundle == null) {
      bundle = Bundle()
      fragment.arguments = bundle
    }
    AppHelpers.putBundleValue(bundle, property.name, value)
  }
}
