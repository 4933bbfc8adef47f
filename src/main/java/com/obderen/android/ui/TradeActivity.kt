package com.obderen.android.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.obderen.android.gl.R

/**
 * Opened from ActivityLogFragment's "simulate now" while simulation trading is on. Hosts the trade
 * screen named by [EXTRA_FRAGMENT]; "Market List" is the market list.
 */
class TradeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.earn_host_container }
        setContentView(container)
        if (savedInstanceState == null) {
            // "Market List" is the only screen callers name.
            supportFragmentManager.beginTransaction().replace(container.id, Market2Fragment()).commit()
        }
    }

    companion object {
        const val EXTRA_FRAGMENT = "extra_fragment"
    }
}
