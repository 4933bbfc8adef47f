/*
 * On true, calls SharedPrefUtil.set2faOnScreen(true), then launches the stored intent, if any,
 * under fileChooserRequestCode so the result returns to that fragment; false does nothing.
 */
package com.obderen.android.ui

import android.content.Intent
import com.obderen.android.core.data.SharedPrefUtil

internal class WebViewFileChooserCallback(
    private val intent: Intent?,
    private val fragment: WebViewFragment,
) : Function1<Boolean, Unit> {
    public override fun invoke(ok: Boolean) {
        if (ok) {
            SharedPrefUtil.set2faOnScreen(true)
            if (intent != null) {
                fragment.startActivityForResult(intent, fragment.fileChooserRequestCode)
            }
        }
    }
}
