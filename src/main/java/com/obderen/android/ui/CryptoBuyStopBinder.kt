/*
 * Turns an inflated screen root into a ScreenCryptoTypeStopBinding, but first checks that each
 * expected child view exists. Each lookup searches below the root for one ID. When it finds
 * nothing, it throws NullPointerException naming that resource, so the first missing ID in this
 * order is the one reported. The root is cast to FrameLayout and handed to the bind method only
 * after every lookup passes. Some lookups keep their result in a local and others drop it, but
 * either way they act only as presence checks here.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.obderen.android.databinding.ScreenCryptoTypeStopBinding
import com.obderen.android.gl.R
import com.obderen.android.module.future.ui.customview.ObderenDialogTextView
import com.obderen.android.module.future.ui.customview.ObderenTradeRadioGroup
import com.obderen.android.ui.custom.ObderenCheckBox

/**
 * Callers use this as a plain function from View to binding. Being an object, it holds no state,
 * and one instance serves every call.
 */
object CryptoBuyStopBinder : (View) -> ScreenCryptoTypeStopBinding {
  override fun invoke(p1: View): ScreenCryptoTypeStopBinding {
    val view = p1
    // findChildViewById looks through the root's children and their descendants, never the root
    // itself, so an ID placed on the root would fail here.
    val screenViewId = ViewBindings.findChildViewById<TextView>(view, R.id.available_balance) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.available_balance)))
    // getResourceName runs only on the failure path, because the elvis branch is evaluated only
    // when the lookup returns null.
    val screenViewId_ = ViewBindings.findChildViewById<TextView>(view, R.id.btnBuySell) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.btnBuySell)))
    val screenViewId_2 = ViewBindings.findChildViewById<ObderenTradeRadioGroup>(view, R.id.category) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.category)))
    // The reference returned here is discarded; the call only enforces that a view with this ID is
    // present, the same as the other unassigned lookups below.
    ViewBindings.findChildViewById<ObderenCheckBox>(view, R.id.cbLowVolume) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.cbLowVolume)))
    ViewBindings.findChildViewById<LinearLayout>(view, R.id.edit_line) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.edit_line)))
    val screenViewId_3 = ViewBindings.findChildViewById<EditText>(view, R.id.etFirst) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.etFirst)))
    val screenViewId_4 = ViewBindings.findChildViewById<EditText>(view, R.id.etSecond) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.etSecond)))
    val screenViewId_5 = ViewBindings.findChildViewById<ObderenDialogTextView>(view, R.id.fee) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.fee)))
    ViewBindings.findChildViewById<TextView>(view, R.id.firstWrap) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.firstWrap)))
    val screenViewId_6 = ViewBindings.findChildViewById<TextView>(view, R.id.hold) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.hold)))
    ViewBindings.findChildViewById<TextView>(view, R.id.label_available_balance) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.label_available_balance)))
    ViewBindings.findChildViewById<TextView>(view, R.id.label_hold) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.label_hold)))
    ViewBindings.findChildViewById<LinearLayout>(view, R.id.llFirstBlock) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.llFirstBlock)))
    ViewBindings.findChildViewById<LinearLayout>(view, R.id.llSecondBlock) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.llSecondBlock)))
    val screenViewId_7 = ViewBindings.findChildViewById<ObderenDialogTextView>(view, R.id.market_price) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.market_price)))
    val screenViewId_8 = ViewBindings.findChildViewById<ObderenDialogTextView>(view, R.id.net) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.net)))
    val screenViewId_9 = ViewBindings.findChildViewById<ObderenDialogTextView>(view, R.id.order_total) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.order_total)))
    ViewBindings.findChildViewById<TextView>(view, R.id.secondWrap) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.secondWrap)))
    val screenViewId_10 = ViewBindings.findChildViewById<TextView>(view, R.id.through_text) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.through_text)))
    // the root view must be a FrameLayout
    view as FrameLayout
    // A root of any other type makes the cast above throw ClassCastException before bind runs.
    // Otherwise the binding is built from the same root that was checked.
    return ScreenCryptoTypeStopBinding.bind(view)
  }
}
