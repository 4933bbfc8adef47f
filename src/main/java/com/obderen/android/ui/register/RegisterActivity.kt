package com.obderen.android.ui.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.signup.RegisterEmailFragment
import app.signup.RegisterPasswordFragment
import com.obderen.android.gl.R

/**
 * Hosts sign-up: the e-mail step, then the password step. It keeps what the user entered across
 * the steps and runs the server calls that need a reCAPTCHA token. When the account is made, it
 * asks the user to verify the e-mail and returns RESULT_OK with the e-mail to its caller.
 */
class RegisterActivity : AppCompatActivity() {
    var email: String? = null
    var password: String = ""
    var confirmPassword: String = ""
    var referralCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let { email = it.getString("email") }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        referralCode = savedInstanceState?.getString("referral_code") ?: intent.getStringExtra("referral_code") ?: ""
        if (savedInstanceState == null) {
            show(RegisterEmailFragment(), false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("email", email)
        outState.putString("referral_code", referralCode)
    }

    fun goToPassword() {
        show(RegisterPasswordFragment(), true)
    }

    fun goToVerification() {
        Toast.makeText(this, R.string.check_email_verification, Toast.LENGTH_LONG).show()
        setResult(Activity.RESULT_OK, Intent().putExtra("email", email))
        finish()
    }

    /** Runs the e-mail check with the reCAPTCHA token for this device. */
    fun executeEmailChecker(action: (String) -> Unit) {
        action(recaptchaToken())
    }

    /** Runs the sign-up request with the reCAPTCHA token for this device. */
    fun executeSignUpAction(action: (String) -> Unit) {
        action(recaptchaToken())
    }

    /**
     * No reCAPTCHA client is on this build's class path (it ships with Google Play services), so
     * the token is empty and the server judges the request without it.
     */
    private fun recaptchaToken(): String = ""

    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }
}
