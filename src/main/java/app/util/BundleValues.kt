@file:JvmName("BundleValues")

package app.util

import android.os.Bundle
import androidx.core.os.bundleOf

// The argument delegates' setter: puts a value of any bundle type under key (bundleOf picks the put).
fun Bundle.putBundleValue(key: String, value: Any?) = putAll(bundleOf(key to value))
