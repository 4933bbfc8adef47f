/*
 * Sets progress-button parameters so that while loading the button shows the two_2fa_submit text
 * and a white progress indicator.
 */
package com.obderen.android.ui

import com.obderen.android.gl.R
import com.github.razir.progressbutton.ProgressParams

object ProgressButtonStyler : (ProgressParams) -> Unit {
    override fun invoke(button: ProgressParams) {
        button.buttonTextRes = R.string.two_2fa_submit
        button.progressColorRes = R.color.white
    }
}
