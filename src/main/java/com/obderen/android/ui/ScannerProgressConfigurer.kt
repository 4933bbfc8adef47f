package com.obderen.android.ui

import com.obderen.android.gl.R
import com.github.razir.progressbutton.i_2

/**
 * Configuration for the progress button used by the global scanner address validation.
 */
internal class ScannerProgressConfigurer : (i_2) -> Unit {
    /**
     * Same values as DialogProgressConfigurer; the two are separate, so edits don't carry over.
     */
    override fun invoke(params: i_2) {
        params.a = R.string.send
        params.c = R.color.white
    }
}
