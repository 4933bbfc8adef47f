/*
 * Shows the web KYC fragment inside a frame layout built in code, which is given an existing
 * resource id so the transaction has a container.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.obderen.android.gl.R

/**
 * Opened from ActivityLogFragment's "verify now". Hosts the web KYC screen.
 */
class KycActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.earn_host_container }
        setContentView(container)
        // Skipped on recreation, because the restored fragment already exists then.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, WebKYCFragment()).commit()
        }
    }
}
