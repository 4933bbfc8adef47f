/*
 * Handles a two-factor verification result: it restores the submit button, then either keeps the
 * returned session data and continues, or shows a fixed error message.
 */
package com.obderen.android.ui

import app.account.model.Auth2FA
import android.widget.Button
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import app.events2.AppEventsUtility
import com.github.razir.progressbutton.hideProgress

class FragmentCheckGoogle2FAValidate2fa15 (private val fragment: FragmentCheckGoogle2FA) : (Auth2FA) -> Unit {

    override fun invoke(it: Auth2FA) {
        try {
            (fragment.findCachedViewById(R.id.btnSubmit) as Button).hideProgress(
                (fragment.findCachedViewById(R.id.btnSubmit) as Button).text.toString())
            (fragment.findCachedViewById(R.id.btnSubmit) as Button).isEnabled = true
            // The temporary token and user id are stored before onTwoFaVerified is called, so they
            // are already in shared preferences when the fragment continues.
            if (it.authenticated) {
                SharedPrefUtil.putString("TEMP_SESSION_TOKEN", it.sessionToken)
                SharedPrefUtil.putIntOrRemove("TEMP_USER_ID", it.userId)
                fragment.onTwoFaVerified()
            } else {
                fragment.mainActivity?.handleErrorMessage("The entered code is not correct")
            }
        } catch (e: Exception) {
            // Any exception from the view lookups, the casts or the calls above is logged with the
            // fragment's class name and is not rethrown.
            AppEventsUtility.logException(e, fragment.javaClass.simpleName)
        }
    }
}
