/*
 * Builds a loading button from the loading_button layout. The binding initializer inflates it into
 * this view and gathers two text views and a TextRoundCornerProgressBar into a
 * ProgressTextBinding. init then copies the XML text attribute into the binding's title text. The
 * progress limit, countdown length, timer and onComplete callback are public mutable fields with
 * the defaults 10, 30 seconds, null and a no-op.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding.ProgressTextBinding

class LoadingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    /*
     *****************************************************************
     * custom attributes
     *****************************************************************
     */

    var maxProgress = 10

    /** Length of one countdown; the callers' default is 30 seconds. */
    var durationSeconds = 30L

    /*
     *****************************************************************
     * components
     *****************************************************************
     */ 
    var countDownTimer: CountDownTimer? = null
    /**
     * Inflating with this as root attaches the layout and returns this, so findChildViewById
     * searches this view's own children.
     */
    val binding = View.inflate(context, R.layout.loading_button, this).let { view ->
        val checkStatus = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.check_status)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.check_status))
        val checkStatusBlock = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.check_status_block)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.check_status_block))
        // If any of the three ids is absent, construction throws a NullPointerException naming
        // that resource.
        val checkStatusProgress = ViewBindings.findChildViewById<TextRoundCornerProgressBar>(view, R.id.check_status_progress)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.check_status_progress))
        ProgressTextBinding(checkStatus, checkStatusBlock, checkStatusProgress)
    }
   
    /*
     *****************************************************************
     * callbacks
     *****************************************************************
     */

    var onComplete: () -> Unit = {}

    /*
     *****************************************************************
     * initialization
     *****************************************************************
     */

    init {
        // load attributes from XML
        context.withStyledAttributes(attrs,R.styleable.LoadingButton, ::loadAttributes);
    }

    /**
     * Runs from init, which follows the binding initializer in declaration order, so the binding
     * is already built.
     */
    private fun loadAttributes(attrs: TypedArray) {
        // getString gives null when the attribute is unset, which the text view shows as empty.
        binding.titleText.text = attrs.getString(R.styleable.LoadingButton_text)
    }

}
