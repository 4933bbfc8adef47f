package com.obderen.android.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R

/** Back from a settings screen: the signed-in host shows the previous one. */
fun BaseFragment.pop() {
    mainActivity?.popUpFragment()
}

/**
 * Opens one of the security screen's destinations, named by its navigation action, in the signed-in
 * host. Two-factor authentication that is on is turned off after a code check; off, it is set up.
 */
fun BaseFragment.push(actionId: Int) {
    val target: Fragment = when (actionId) {
        R.id.action_SecurityFragment_to_ChangePasswordFragment -> ChangePasswordFragment()
        R.id.action_SecurityFragment_to_ChangePasscodeFragment -> FragmentPassCode()
        R.id.action_SecurityFragment_to_TwoFactorFragment ->
            if (SharedPrefs.getUserInfo()?.use2FA == true) {
                FragmentCheckGoogle2FA().apply {
                    arguments = bundleOf(FragmentCheckGoogle2FA.ARG_STATE to FragmentCheckGoogle2FA.ORIGIN_SECURITY)
                }
            } else {
                SharedPrefUtil.putString("Code", null)
                EnableTwoFaFragment()
            }
        else -> return
    }
    mainActivity?.replaceFragment(target, target.javaClass.simpleName)
}
