package styles

import com.obderen.android.gl.R

/**
 * Attribute sets the KYC SDK widgets read.
 */
object StyleableAttrs {
    /** T2PKycSdkMyButton: 0 font, 1 left icon, 2 right icon, 3 style id. */
    @JvmField
    val customAttrs: IntArray = R.styleable.T2PKycSdkMyButton
}
