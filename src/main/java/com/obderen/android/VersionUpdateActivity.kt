package com.obderen.android

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.model2.VersionUpdate
import com.obderen.android.databinding.ActivityVersionUpdateBinding
import com.obderen.android.gl.BuildConfig

/**
 * Tells the user a newer version exists ("extra_data": the VersionUpdate from the version check).
 * Update opens the store page; Later closes the screen unless the update is forced.
 */
class VersionUpdateActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVersionUpdateBinding
    private var update: VersionUpdate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVersionUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        update = intent.getParcelableExtra("extra_data")
        binding.txtTitle.text = update?.localizedTitle
        binding.txtSubtitle.text = update?.localizedSubtitle
        binding.btnLater.visibility = if (update?.forceUpdate == true) View.GONE else View.VISIBLE
        binding.btnUpdate.setOnClickListener { onButtonClick(this, it) }
        binding.btnLater.setOnClickListener { onActionClick(this, it) }
    }

    companion object {
        /** Update: the app's store page. */
        @JvmStatic
        fun onButtonClick(activity: VersionUpdateActivity, view: View?) {
            val uri = Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)))
            }
        }

        /** Later: back to the app, which a forced update does not offer. */
        @JvmStatic
        fun onActionClick(activity: VersionUpdateActivity, view: View?) {
            if (activity.update?.forceUpdate != true) activity.finish()
        }
    }
}
