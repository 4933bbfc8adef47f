/*
 * Inflates a single retry button and routes its click through the companion's handleClick, which
 * starts PublicActivity with clear-top and new-task flags and then finishes this screen;
 * onServerUnavailableViewClick takes the same path.
 */
package com.obderen.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obderen.android.databinding.ActivityServerUnavailableBinding

/**
 * Shown when the servers cannot be reached. Retry starts the app again from its launcher screen.
 */
class ServerUnavailableActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityServerUnavailableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnRetry.setOnClickListener { handleClick(this, it) }
    }

    companion object {
        @JvmStatic
        fun handleClick(activity: ServerUnavailableActivity, view: View?) {
            // With CLEAR_TOP, any activities above an existing PublicActivity in the task are
            // closed, so a retry does not stack another copy over them.
            activity.startActivity(
                Intent(activity, PublicActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            // Finishing keeps this screen off the back stack, so Back from PublicActivity cannot
            // return here.
            activity.finish()
        }

        @JvmStatic
        fun onServerUnavailableViewClick(activity: ServerUnavailableActivity, view: View?) = handleClick(activity, view)
    }
}
