/*
 * Shows a titled amount. The constructor inflates its layout into itself and wraps three TextViews
 * in a ContainerBinding, then init copies the XML title attribute into the third view. setAmount
 * later fills the first view with the given text and the second with the fixed unit "USDT".
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding.ContainerBinding

class FutureWalletField @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
    ) : ConstraintLayout(context, attrs) {

    /*
     *****************************************************************
     * components
     *****************************************************************
     */

    val binding = View.inflate(context, R.layout.layout_future_wallet_field, this).let { view ->
        val amount = ViewBindings.findChildViewById<TextView>(view, R.id.amount)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.amount))
        // A missing id fails construction at once with a NullPointerException naming the resource.
        val coin = ViewBindings.findChildViewById<TextView>(view, R.id.coin)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.coin))
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        // View.inflate with this as root returns this, so the cast holds; the arguments go root,
        // amount, coin, title.
        ContainerBinding(view as ConstraintLayout, amount, coin, title)
    }
    
    /*
     *****************************************************************
     * initialization
     *****************************************************************
     */

    init {
        // load attributes from XML
        context.withStyledAttributes(attrs,R.styleable.FutureWalletField, ::loadAttributes);
    }

    /*
     *****************************************************************
     * public functions
     *****************************************************************
     */

    fun setAmount(amount: String) {
        (binding.firstView as TextView).text = amount.toString();
        (binding.secondView as TextView).text = "USDT";
    }

    /**
     * Runs from init, after the binding initializer, since Kotlin keeps declaration order; an
     * absent title attribute gives null, which is shown as empty.
     */
    private fun loadAttributes(attrs: TypedArray) {
        (binding.thirdView as TextView).text = attrs.getString(R.styleable.FutureWalletField_title)
    }

}
