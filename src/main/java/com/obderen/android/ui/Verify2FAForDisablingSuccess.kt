/*
 * Handles the reply to a disabling request from FragmentCheckGoogle2FA. The submit button is
 * restored and re-enabled first, whatever the outcome. When the reply is authenticated, a new
 * session token is stored if present, and the 2FA flag is cleared in preferences and in the saved
 * user info before the fragment is notified. Otherwise, an error message is shown and no stored
 * state changes.
 */
package com.obderen.android.ui

import android.widget.Button
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.github.razir.progressbutton.hideProgress as hideLoading
import app.account.model.Auth2FA

class Verify2FAForDisablingSuccess(private val fragment: FragmentCheckGoogle2FA) : (Auth2FA) -> Unit {

    override fun invoke(it: Auth2FA) {
        fragment.requireView().findViewById<Button>(R.id.btnSubmit).hideLoading(fragment.requireView().findViewById<Button>(R.id.btnSubmit)!!.text.toString())
        fragment.requireView().findViewById<Button>(R.id.btnSubmit)!!.isEnabled = true
        if (it.authenticated) {
            // A null or empty token leaves the stored token unchanged.
            if (!it.sessionToken.isNullOrEmpty()) {
                SharedPrefUtil.setSharedToken(it.sessionToken)
            }
            SharedPrefUtil.putBoolean("twoFac_obderen", false)
            val userInfo = SharedPrefs.getUserInfo()
            // If no user info is stored, the flag is not set, and the null is passed on to
            // saveUserInfo unchanged.
            userInfo?.use2FA = false
            SharedPrefs.saveUserInfo(userInfo)
            fragment.onTwoFactorDisabled()
        } else {
            fragment.mainActivity?.handleErrorMessage("The entered code is not correct")
        }
    }
}
