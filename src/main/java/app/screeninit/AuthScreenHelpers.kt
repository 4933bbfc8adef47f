package app.screeninit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.ui.ChangePasswordFragment
import com.obderen.android.ui.register.RegisterActivity
import com.obderen.android.utils.GeneralHelper

/** The sign-in screen's ways out. */
object AuthFragmentDirections {
    fun actionAuthFragmentToServerSelectFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_authFragment_to_serverSelectFragment)

    fun actionAuthFragmentToForgotPassFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_authFragment_to_forgotPassFragment)

    fun actionAuthFragmentToCreateAccountFragment1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_authFragment_to_createAccountFragment1)
}

/**
 * Follows one of the sign-in screen's directions inside its host activity, which shows screens with
 * replaceFragment: forgot password opens the reset-password screen, create account the sign-up
 * activity, and back (the server pick) returns to the previous screen.
 */
fun BaseFragment.navigateBy(directions: NavDirections) {
    when (directions.actionId) {
        R.id.action_authFragment_to_forgotPassFragment ->
            baseActivity?.replaceFragment(ChangePasswordFragment(), ChangePasswordFragment::class.java.simpleName)
        R.id.action_authFragment_to_createAccountFragment1 ->
            startActivity(Intent(requireContext(), RegisterActivity::class.java))
        else -> requireActivity().onBackPressed()
    }
}

fun Activity.closeSoftKeyboard() {
    GeneralHelper.hideKeyboard(this, currentFocus ?: window.decorView)
}

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun View.fadeOut() {
    animate().alpha(0.5f).setDuration(200L).start()
}

fun View.fadeIn() {
    animate().alpha(1f).setDuration(200L).start()
}
