/*
 * Handles a failed authenticate2FA call for EnableTwoFaFragment. It prints the stack trace,
 * re-enables submit, removes the spinner and passes the error to handleThrowable.
 */
package com.obderen.android.ui

import com.github.razir.progressbutton.hideProgress
import com.obderen.android.utils.extensions.handleThrowable

class TwoFaAuthErrorHandler(private val fragment: EnableTwoFaFragment) : (Throwable) -> Unit {
	override fun invoke(ex: Throwable) {
		ex.printStackTrace()
		fragment.binding.btnSubmit.isEnabled = true
		fragment.binding.btnSubmit.hideProgress(fragment.binding.btnSubmit.text.toString())
		fragment.mainActivity?.handleThrowable(ex)
	}
}
