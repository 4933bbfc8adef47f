package com.obderen.android

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.tnc.TncConditionsFragment
import app.tnc.TncPrivacyFragment
import app.tnc.TncTermsFragment
import com.obderen.android.gl.R

/**
 * Hosts the agreement flow: terms, then privacy policy, then conditions. Back goes to the
 * previous step; accepting the conditions goes on to log in.
 */
class TncActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tnc)
        if (savedInstanceState == null) {
            show(TncTermsFragment(), false)
        }
    }

    fun goToPrivacyPolicy() {
        show(TncPrivacyFragment(), true)
    }

    fun goToCondition() {
        show(TncConditionsFragment(), true)
    }

    /** Login is opened by MainActivity from its "extra_redirect" extra, as for a login link. */
    fun goToLogin() {
        startActivity(Intent(this, MainActivity::class.java).putExtra("extra_redirect", "login"))
        finish()
    }

    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }
}
