/*
 * Applies an Auth2FA result to EnableTwoFaFragment, whether it comes from the HTTP call or the
 * RxBus event. The submit button is restored first. On success it stores the session token, sets
 * "twoFac_obderen", marks the saved UserInfo as using 2FA and opens the security screen. On
 * failure it shows an error message.
 */
package com.obderen.android.ui

import app.account.model.Auth2FA
import app.account.model.UserInfo
import com.github.razir.progressbutton.hideProgress
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.extensions.handleErrorMessage

class TwoFaAuthResultHandler(private val fragment: EnableTwoFaFragment) : (Auth2FA) -> Unit {
	override fun invoke(data: Auth2FA) {
		fragment.binding.btnSubmit.hideProgress(fragment.binding.btnSubmit.text.toString())
		fragment.binding.btnSubmit.isEnabled = true
		if (data.authenticated) {
			SharedPrefUtil.setSharedToken(data.sessionToken)
			SharedPrefUtil.putBoolean("twoFac_obderen", true)
			val savedUserInfo: UserInfo? = SharedPrefs.getUserInfo()
			// If no UserInfo is saved, null is passed on to saveUserInfo.
			savedUserInfo?.use2FA = true
			SharedPrefs.saveUserInfo(savedUserInfo)
			EnableTwoFaFragment.openSecurity(fragment)
		} else {
			fragment.binding.btnSubmit.hideProgress(fragment.binding.btnSubmit.text.toString())
			fragment.binding.btnSubmit.isEnabled = true
			// Skipped if the fragment is no longer attached to mainActivity.
			fragment.mainActivity?.handleErrorMessage("The entered code is not correct")
		}
	}
}
