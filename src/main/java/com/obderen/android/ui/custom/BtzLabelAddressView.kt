/*
 * Labelled address section that inflates its layout into itself and gathers an edit text, a copy
 * image and two text views into an EditAmountBinding. It then applies XML attributes through a
 * handler once the binding exists. Callers read or write the note, header, description and icon
 * through the binding's fields, and can attach a click action to the icon.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.LabelAddressAttrsHandler
import app.ui.binding.EditAmountBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import com.obderen.android.gl.R.styleable as Styleable
import app.ui.util.UiHelpersKt as ViewFinder
import app.ui.widget.onDebouncedClickListener

class BtzLabelAddressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    @JvmField
    val binding = with(inflate(context, R.layout.layout_label_address_section, this)) {
        val layout = this as ConstraintLayout
        // The root layout fills both of the binding's first two parameters. Each lookup throws
        // NullPointerException naming the id when that view is missing.
        EditAmountBinding(
            layout,
            layout,
            ViewFinder.findViewInChildren<AppCompatEditText>(this, R.id.edt_note)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.edt_note)),
            ViewFinder.findViewInChildren<AppCompatImageView>(this, R.id.img_copy)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_copy)),
            ViewFinder.findViewInChildren<AppCompatTextView>(this, R.id.label_title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.label_title)),
            ViewFinder.findViewInChildren<AppCompatTextView>(this, R.id.txt_address)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.txt_address))
        )
    }

    init {
        context.withStyledAttributes(attrs, Styleable.BtzLabelAddressView, LabelAddressAttrsHandler(this))
    }

    /**
     * Hands action to onDebouncedClickListener on binding.icon, with 1500L as its interval
     * argument.
     */
    fun setIconClickListener(action: () -> Unit) {
        binding.icon.onDebouncedClickListener(1500L, action)
    }

    /**
     * The getter converts the displayed CharSequence, so an empty view reads as an empty string,
     * never null.
     */
    var descText: String
        get() = binding.subtitle.text.toString()
        set(text) {
            binding.subtitle.text = text
        }

    /**
     * Casts binding.editText to AppCompatEditText and returns the typed text as a String.
     */
    fun getEditTextNote(): String =
        (binding.editText as AppCompatEditText).text.toString()

    /**
     * Uses the same cast as getEditTextNote, so a value set here reads back through it.
     */
    fun setEditText(text: String) {
        (binding.editText as AppCompatEditText).setText(text)
    }

    fun setHeaderText(text: String) {
        binding.title.text = text
    }

    fun setIconResource(resId: Int) {
        binding.icon.setImageResource(resId)
    }
}
