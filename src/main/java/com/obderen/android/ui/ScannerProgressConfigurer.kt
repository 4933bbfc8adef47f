package com.obderen.android.ui

import com.obderen.android.gl.R
import com.github.razir.progressbutton.ProgressParams

/**
 * Configuration for the progress button used by the global scanner address validation.
 */
internal class ScannerProgressConfigurer : (ProgressParams) -> Unit {
    /**
     * Same values as DialogProgressConfigurer; the two are separate, so edits don't carry over.
     */
    override fun invoke(params: ProgressParams) {
        params.buttonTextRes = R.string.send
        params.progressColorRes = R.color.white
    }
}
