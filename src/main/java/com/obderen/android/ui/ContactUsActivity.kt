package com.obderen.android.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R

/**
 * Opened from SupportFragment's "customer support". Shows the
 * exchange's contact page under the stored web address.
 */
class ContactUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.earn_host_container }
        setContentView(container)
        if (savedInstanceState == null) {
            val page = WebViewFragment.newInstance(SharedPrefs.getWebBaseUrl() + "contact-us", true, getString(R.string.support_contact_us))
            supportFragmentManager.beginTransaction().replace(container.id, page).addToBackStack(null).commit()
        }
        // The page's Back pops it: the screen closes with it.
        supportFragmentManager.addOnBackStackChangedListener { if (supportFragmentManager.backStackEntryCount == 0) finish() }
    }
}
