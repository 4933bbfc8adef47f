/*
 * Builds a FragmentListBinding from an inflated layout root by looking up each required child view
 * by ID through findViewInChildren and failing fast when any is absent. The lookups run in a fixed
 * order, and the first missing ID stops the method with a NullPointerException naming that
 * resource, so later IDs are never checked. The root itself must also be a LinearLayoutCompat.
 */
package com.obderen.android.ui

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.obderen.android.databinding.FragmentListBinding
import com.obderen.android.gl.R
import app.ui.util.UiHelpersKt.findViewInChildren

/**
 * Stateless singleton, so one instance can bind any number of roots; as a Function1 it can be
 * passed wherever a View-to-binding function is expected.
 */
internal object WebViewBinder : Function1<View, FragmentListBinding> {
    public override fun invoke(p1: View): FragmentListBinding {
        // viewId is reassigned before each lookup so the error path always names the ID that just
        // failed; for example, a layout lacking btn_test fails at the second check and the message
        // names btn_test's resource name, never back's.
        var viewId: Int = R.id.back
                // The nullable cast turns a missing view into null rather than a cast failure, but
                // a view with this ID and a different class still throws ClassCastException here.
                val back = findViewInChildren(p1, R.id.back) as ImageView?
        if (back == null) {
            // getResourceName turns the numeric ID into its package:type/entry name for the
            // message, and throws Resources.NotFoundException if these resources do not know the
            // ID.
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.btn_test
        val btnTest = findViewInChildren(p1, R.id.btn_test) as AppCompatButton?
        if (btnTest == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.dp_back
        val dpBack = findViewInChildren(p1, R.id.dp_back) as TextView?
        if (dpBack == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.dp_back_container
        val dpBackContainer = findViewInChildren(p1, R.id.dp_back_container) as
                LinearLayout?
        if (dpBackContainer == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.header_container
        val headerContainer = findViewInChildren(p1, R.id.header_container) as
                RelativeLayout?
        if (headerContainer == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.ll_bottom
        val llBottom = findViewInChildren(p1, R.id.ll_bottom) as RelativeLayout?
        if (llBottom == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.ll_btn
        val llBtn = findViewInChildren(p1, R.id.ll_btn) as LinearLayoutCompat?
        if (llBtn == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.progressLinear
        val progressLinear = findViewInChildren(p1, R.id.progressLinear) as ProgressBar?
        if (progressLinear == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.rlBack
        val rlBack = findViewInChildren(p1, R.id.rlBack) as RelativeLayout?
        if (rlBack == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.rlHeader
        val rlHeader = findViewInChildren(p1, R.id.rlHeader) as RelativeLayout?
        if (rlHeader == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        // Any other root class throws ClassCastException here, after the ten child checks above
        // have passed and before txtBack is checked.
        val root = p1 as LinearLayoutCompat
        viewId = R.id.txtBack
        val txtBack = findViewInChildren(p1, R.id.txtBack) as AppCompatTextView?
        if (txtBack == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.txtTitle
        val txtTitle = findViewInChildren(p1, R.id.txtTitle) as TextView?
        if (txtTitle == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        viewId = R.id.webview
        // webview is the last lookup, so a layout missing only this view passes twelve checks
        // before failing.
        val webview = findViewInChildren(p1, R.id.webview) as WebView?
        if (webview == null) {
            val missingViewName = p1.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingViewName))
        }
        // Reaching this line means all thirteen IDs resolved and the root cast succeeded.
        return FragmentListBinding(llBottom, llBtn, webview)
    }
}
