/*
 * Shows a notice screen with an info icon. Tapping its description text sends a view intent for a
 * LINE group link; when nothing can open it, the error is logged and a short toast names LINE as
 * missing.
 */
package com.obderen.android

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.obderen.android.gl.R

class RootedDeviceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rooted)

        findViewById<ImageView>(R.id.app_name)!!.setImageResource(R.drawable.ic_info)
        // The !! makes a layout without either view fail at start-up rather than on a tap.
        findViewById<TextView>(R.id.txtDescription)!!.setOnClickListener { view ->
            onLineButtonClick(this, view)
        }
    }

    companion object {
        // Opens the support group in the LINE app
        fun onLineButtonClick(activity: RootedDeviceActivity, view: View) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("line://ti/g2/YOUR_LINE_GROUP_ID")
            // startActivity throws when no installed app handles the line scheme; the catch keeps
            // the screen open.
            try {
                activity.startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Toast.makeText(
                    activity,
                    "LINE app is not installed.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
