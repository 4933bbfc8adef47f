/*
 * Shows one of two bundled HTML documents as styled text. The terms of use appear when the
 * argument under typeKey equals termsType; otherwise the privacy policy appears. onViewCreated
 * wires the back button, sets the title, reads the chosen asset line by line into htmlBuilder, and
 * then renders it in the finally block, so a read error still leads to rendering.
 */
package com.obderen.android.ui

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obderen.android.gl.R
import app.events2.AppEventsUtility
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class PrivacyFragment : BaseFragment() {

    companion object {
        /**
         * Bundle key read in onViewCreated; the Int stored under it picks the page.
         */
        const val typeKey = "type"
        /**
         * Only this value selects the terms page; a missing key makes getInt return 0, which falls
         * through to the privacy policy.
         */
        const val termsType = 1
    }

    private var pageType: Int? = null

    /**
     * Kept across view recreations, so it is cleared before each read; otherwise a recreated view
     * would show the text twice.
     */
    private val htmlBuilder = StringBuilder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.back)!!.setOnClickListener {
            mainActivity?.onBackPressed()
        }

        htmlBuilder.setLength(0)
        var reader: BufferedReader? = null
        try {
            arguments?.let {
                pageType = it.getInt(typeKey)
            }
            val file =
                when (pageType) {
                    termsType -> {
                        requireView().findViewById<TextView>(R.id.title)!!
                            .setText(requireContext().resources.getString(R.string.terms_and_conditions))
                        "html/androidMobileTermsOfUse.html"
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.title)!!.setText(requireContext().resources.getString(R.string.privacy_policy))
                        "html/mobilePrivacyPolicy.html"
                    }
                }
            val assets = mainActivity!!.assets
            reader = BufferedReader(InputStreamReader(assets.open(file)))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // readLine drops line terminators, so one newline is appended per line read.
                htmlBuilder.append(line)
                htmlBuilder.append('\n')
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
            }
            try {
                // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24
                // (N); older devices use the one-argument form.
                val htmlAsSpanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        htmlBuilder.toString(),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    Html.fromHtml(htmlBuilder.toString())
                }
                requireView().findViewById<TextView>(R.id.textview)!!.text = htmlAsSpanned
            } catch (e: Exception) {
                // Failures while rendering or finding the view are logged rather than allowed to
                // crash the screen.
                AppEventsUtility.logException(e,
                    "PrivacyFragment")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            R.layout.screen_privacy,
            container,
            false
        )

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
