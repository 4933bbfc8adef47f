package com.obderen.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.ui.AdsFragment

/**
 * Shows the ads on top of MainActivity, which PublicActivity starts first. Getting started marks
 * the ads as shown, so a logged-out user sees them once, and returns to MainActivity.
 */
class AdsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ads)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, AdsFragment(), "AdsFragment")
                .commit()
        }
    }

    fun getStarted() {
        SharedPrefUtil.putBoolean("showedAds", true)
        finish()
        overridePendingTransition(0, 0)
    }
}
