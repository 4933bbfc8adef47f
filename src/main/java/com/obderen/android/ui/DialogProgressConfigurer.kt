package com.obderen.android.ui

import com.obderen.android.gl.R
import com.github.razir.progressbutton.ProgressParams

/**
 * Configuration for the progress button in the send dialog.
 */
internal class DialogProgressConfigurer : (ProgressParams) -> Unit {
    /**
     * Same values as ScannerProgressConfigurer; the two are separate, so edits don't carry over.
     */
    override fun invoke(params: ProgressParams) {
        params.buttonTextRes = R.string.send
        params.progressColorRes = R.color.white
    }
}
