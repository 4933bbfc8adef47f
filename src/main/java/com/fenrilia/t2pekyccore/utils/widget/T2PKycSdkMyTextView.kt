/*
 * Text view that loads the font resource through ResourcesCompat when the layout sets
 * android:fontFamily and applies it as the typeface. Otherwise the inherited typeface is left as
 * is.
 */
package com.fenrilia.t2pekyccore.utils.widget

import android.content.Context
import android.util.AttributeSet
import com.joanzapata.iconify.widget.IconTextView
import androidx.core.content.res.ResourcesCompat

class T2PKycSdkMyTextView(context: Context, attrs: AttributeSet?) : IconTextView(context, attrs) {
    init {
        intArrayOf(
            android.R.attr.fontFamily,
        ).run {
            context.obtainStyledAttributes(attrs, this)
        }.also { typedArray ->
            val fontFamily = typedArray.getResourceId(0, 0)
            if (fontFamily != 0) {
                this@T2PKycSdkMyTextView.typeface = ResourcesCompat.getFont(context, fontFamily)
            }
            typedArray.recycle()
        }
    }
}
