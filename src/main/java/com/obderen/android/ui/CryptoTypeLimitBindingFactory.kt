/*
 * Builds a ScreenCryptoTypeLimitBinding from an inflated view and names the first required child
 * that is missing. The single shared instance acts as a one-argument reference to the binding's
 * bind method. invoke checks each required id in layout order. It stores each id before looking it
 * up, so after a failure the id points at the missing view. If every lookup succeeds, the view is
 * cast to FrameLayout and handed to bind; otherwise a NullPointerException carrying that view's
 * resource name is thrown.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.obderen.android.databinding.ScreenCryptoTypeLimitBinding
import com.obderen.android.module.future.ui.customview.ObderenDialogTextView
import com.obderen.android.module.future.ui.customview.ObderenTradeRadioGroup
import com.obderen.android.ui.custom.ObderenCheckBox
import com.obderen.android.gl.R
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and the bind signature string let this object stand for
 * ScreenCryptoTypeLimitBinding::bind wherever a function reference is expected.
 */
internal class CryptoTypeLimitBindingFactory : FunctionReferenceImpl(1, ScreenCryptoTypeLimitBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/obderen/android/databinding/ScreenCryptoTypeLimitBinding;", 1), Function1<View, Any?> {
    companion object {
        val instance  = CryptoTypeLimitBindingFactory()

    }

    override fun invoke(p1: View): ScreenCryptoTypeLimitBinding {
        // id of the view being looked up, reported if it is missing
        var id = R.id.available_balance
        // Any missing view leaves this block through return@run, which skips the bind call and
        // reaches the throw below.
        run {
            val availableBalance = ViewBindings.findChildViewById<TextView>(p1, id) ?: return@run
            // The id is advanced before each lookup, so if etFirst is absent, id still holds
            // R.id.etFirst when control reaches the throw.
            id = R.id.btnBuySell
            val btnBuySell = ViewBindings.findChildViewById<TextView>(p1, id) ?: return@run
            id = R.id.category
            val category = ViewBindings.findChildViewById<ObderenTradeRadioGroup>(p1, id) ?: return@run
            id = R.id.cbLowVolume
            ViewBindings.findChildViewById<ObderenCheckBox>(p1, id) ?: return@run
            id = R.id.edit_line
            ViewBindings.findChildViewById<LinearLayout>(p1, id) ?: return@run
            id = R.id.etFirst
            val etFirst = ViewBindings.findChildViewById<EditText>(p1, id) ?: return@run
            id = R.id.etSecond
            val etSecond = ViewBindings.findChildViewById<EditText>(p1, id) ?: return@run
            id = R.id.fee
            val fee = ViewBindings.findChildViewById<ObderenDialogTextView>(p1, id) ?: return@run
            id = R.id.firstWrap
            val firstWrap = ViewBindings.findChildViewById<TextView>(p1, id) ?: return@run
            id = R.id.hold
            val hold = ViewBindings.findChildViewById<TextView>(p1, id) ?: return@run
            id = R.id.label_available_balance
            ViewBindings.findChildViewById<TextView>(p1, id) ?: return@run
            id = R.id.label_hold
            ViewBindings.findChildViewById<TextView>(p1, id) ?: return@run
            id = R.id.llFirstBlock
            ViewBindings.findChildViewById<LinearLayout>(p1, id) ?: return@run
            id = R.id.llSecondBlock
            ViewBindings.findChildViewById<LinearLayout>(p1, id) ?: return@run
            id = R.id.market_price
            val marketPrice = ViewBindings.findChildViewById<ObderenDialogTextView>(p1, id) ?: return@run
            id = R.id.net
            val net = ViewBindings.findChildViewById<ObderenDialogTextView>(p1, id) ?: return@run
            id = R.id.order_total
            val orderTotal = ViewBindings.findChildViewById<ObderenDialogTextView>(p1, id) ?: return@run
            id = R.id.secondWrap
            val secondWrap = ViewBindings.findChildViewById<TextView>(p1, id) ?: return@run
            id = R.id.through_text
            val throughText = ViewBindings.findChildViewById<TextView>(p1, id) ?: return@run
            // the layout's root is a FrameLayout
            p1 as FrameLayout
            // Only reached when all nineteen lookups found their views.
            return ScreenCryptoTypeLimitBinding.bind(p1)
        }
        // getResourceName turns the stored numeric id into its package:type/name form for the
        // message.
        throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id))
    }
}
