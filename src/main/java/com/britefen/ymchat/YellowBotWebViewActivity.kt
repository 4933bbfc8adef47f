/*
 * Hosts one web view fragment, added to the container and the back stack only on first creation.
 * Back presses finish the activity when only that entry remains, and any exception thrown while
 * handling back also finishes it.
 */
package com.britefen.ymchat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obderen.android.gl.R

class YellowBotWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yellow_bot_web_view)
        // The fragment is loaded only when no state was saved.
        if (savedInstanceState == null) {
            loadFragment()
        }
    }

    private fun loadFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, YellowBotWebviewFragment.newInstance(), null)
            addToBackStack(null)
            commit()
        }
    }

    override fun onBackPressed() {
        try {
            // Popping the last entry would leave the container empty.
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            finish()
        }
    }
}
