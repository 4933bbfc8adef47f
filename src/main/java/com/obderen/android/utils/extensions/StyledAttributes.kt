package com.obderen.android.utils.extensions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

// Moved here from ActivityExtensions.kt, whose MainActivity extensions don't compile yet, so the
// custom views that read their attributes with it don't wait on MainActivity.
fun Context.withStyledAttributes(
    attrs: AttributeSet,
    styleable: IntArray,
    typeArrayVal: (TypedArray) -> Any?
) {
    // recycle() runs in finally, so the TypedArray is released even if the callback throws. The
    // callback must not keep it.
    theme.obtainStyledAttributes(attrs, styleable, 0, 0).apply {
        try {
            typeArrayVal.invoke(this)
        } finally {
            recycle()
        }
    }
}
