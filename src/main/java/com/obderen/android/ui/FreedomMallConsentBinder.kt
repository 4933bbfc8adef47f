/*
 * Checks the mall consent layout's required children in a fixed order: agree, disagree, back icon,
 * button row, toolbar and web view. The root must be a RelativeLayout, and the generated binding
 * is returned only when every check passes. `id` always holds the view being checked, so a failure
 * names exactly the first missing one.
 */
package com.obderen.android.ui

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.obderen.android.gl.R
import com.obderen.android.databinding.FragmentConsentMallBinding
import app.ui.util.findViewInChildren

// Binds the mall consent layout, reporting the id of the first required view that is missing.
object FreedomMallConsentBinder : (View) -> FragmentConsentMallBinding {
    override fun invoke(view: View): FragmentConsentMallBinding {
        var id: Int = R.id.btn_agree
        val btnAgree: AppCompatButton? = view.findViewInChildren<AppCompatButton>(id)
        if (btnAgree != null) {
            id = R.id.btn_disagree
            val btnDisagree: AppCompatButton? = view.findViewInChildren<AppCompatButton>(id)
            if (btnDisagree != null) {
                id = R.id.img_back
                val imgBack: AppCompatImageView? = view.findViewInChildren<AppCompatImageView>(id)
                if (imgBack != null) {
                    id = R.id.ll_buttons
                    if (view.findViewInChildren<LinearLayout>(id) != null) {
                        // A root that is not a RelativeLayout throws ClassCastException here,
                        // before the toolbar check.
                        val rlRoot: RelativeLayout = view as RelativeLayout
                        id = R.id.rl_toolbar
                        if (view.findViewInChildren<RelativeLayout>(id) != null) {
                            id = R.id.web_view
                            val webView: WebView? = view.findViewInChildren<WebView>(id)
                            if (webView != null) {
                                return FragmentConsentMallBinding.bind(view)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null.
        val missingId: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
