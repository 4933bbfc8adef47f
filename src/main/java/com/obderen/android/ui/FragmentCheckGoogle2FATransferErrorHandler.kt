/*
 * Ignores the throwable's content and calls handleErrorMessage(null) on mainActivity. It does
 * nothing when the fragment has no activity.
 */
package com.obderen.android.ui

import com.obderen.android.utils.extensions.handleErrorMessage

internal class FragmentCheckGoogle2FATransferErrorHandler(val fragment: FragmentCheckGoogle2FA) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        fragment.mainActivity?.handleErrorMessage(null)
    }
}
