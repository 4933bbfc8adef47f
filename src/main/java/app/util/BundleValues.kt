@file:JvmName("BundleValues")

package app.util

import android.os.Bundle

// The argument delegates' setter, Kotlin callers' form: bundle.putBundleValue(key, value).
fun Bundle.putBundleValue(key: String, value: Any?) = AppHelpers.putBundleValue(this, key, value)
