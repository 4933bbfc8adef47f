/*
 * Passes each received Boolean unchanged to fragment.refreshUserSessionFlag; nothing else happens.
 */
package com.obderen.android.ui

internal class FragmentCheckGoogle2FAViewModelBooleanHandler(val fragment: FragmentCheckGoogle2FA) : Function1<Boolean, Unit> {
    override fun invoke(fetched: Boolean) {
        fragment.refreshUserSessionFlag(fetched)
    }
}
