/*
 * Displays a warning as an icon and a message in a ConstraintLayout. The binding initializer
 * inflates the layout into this view and wraps root, icon and message in a CardIconTitleBinding.
 * init takes the starting text from the warningText attribute, and either setWarning overload
 * replaces it with a string or a string resource.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding.CardIconTitleBinding

class WarningMessage @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
    ) : ConstraintLayout(context, attrs) {

    /*
     *****************************************************************
     * components
     *****************************************************************
     */

    private val binding = View.inflate(context, R.layout.layout_warning, this).let { view ->
        val layout = view as ConstraintLayout
        // view is this view itself, since View.inflate with this as root returns the root, so the
        // ConstraintLayout cast above holds.
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        // Either missing id aborts construction with a NullPointerException naming the resource.
        val warningMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.warning_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.warning_message))
        CardIconTitleBinding(layout, icon, warningMessage)
    }
    
    /*
     *****************************************************************
     * initialization
     *****************************************************************
     */

    init {
        // load attributes from XML
        context.withStyledAttributes(attrs,R.styleable.WarningMessage, ::loadAttributes);
    }

    /*
     *****************************************************************
     * public functions
     *****************************************************************
     */
    fun setWarning(message: String) {
        binding.title.setText(message)
    }
    //
    // public functions
    //
    fun setWarning(msg: Int) {
        // Resolved through context.getString, so an id that is not a string resource throws
        // Resources.NotFoundException; Int arguments such as R.string ids pick this overload.
        binding.title.setText(context.getString(msg))
    }

    private fun loadAttributes(attrs: TypedArray) {
        // Runs from init after the binding exists; an unset warningText gives null and an empty
        // message.
        binding.title.text = attrs.getString(R.styleable.WarningMessage_warningText)
    }

}
