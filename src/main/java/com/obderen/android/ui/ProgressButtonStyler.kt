package com.obderen.android.ui

import com.obderen.android.gl.R
import com.github.razir.progressbutton.i_2

/**
 * Both fields take resource ids for the submit label and white colour, not resolved values.
 */
object ProgressButtonStyler : (i_2) -> Unit {
    override fun invoke(button: i_2) {
        button.a = R.string.two_2fa_submit
        button.c = R.color.white
    }
}
