/*
 * Shows one shortcut entry as an icon and a label inside a LinearLayoutCompat. The binding
 * initializer inflates the layout into this view and wraps the image and text views in an
 * ImageTextBinding. init sets the label from the menuText XML attribute, and setIconResource swaps
 * the icon afterwards.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding.ImageTextBinding

class ShortcutMenuView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
    ) : LinearLayoutCompat(context, attrs) {

    /*
     *****************************************************************
     * components
     *****************************************************************
     */

    private val binding = View.inflate(context, R.layout.layout_shortcut_menu, this).let { view ->
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        // A missing view throws a NullPointerException with its resource name while this view is
        // being built.
        val txtMenu = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txt_menu)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txt_menu))
        ImageTextBinding(icon, txtMenu)
    }
    
    /*
     *****************************************************************
     * initialization
     *****************************************************************
     */

    init {
        // load attributes from XML
        context.withStyledAttributes(attrs,R.styleable.ShortcutMenuView, ::loadAttributes);
    }

    /*
     *****************************************************************
     * public functions
     *****************************************************************
     */
    fun setIconResource(resId: Int) {
        binding.icon.setImageResource(resId)
    }

    /**
     * Called once from init, after the binding initializer has run.
     */
    private fun loadAttributes(attrs: TypedArray) {
        // An unset menuText yields null, leaving the label empty.
        binding.label.text = attrs.getString(R.styleable.ShortcutMenuView_menuText)
    }

}
