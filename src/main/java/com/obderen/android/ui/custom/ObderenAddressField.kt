/*
 * Builds a compound address-entry view by inflating its layout into itself, checking that six
 * child views exist and wrapping them in an AddressItemBinding. The constructor wires the edit
 * field to an AddressErrorHandler through a text-change callback, and the paste label to a
 * clipboard read that fills the field and hands the same text to an AddressTextHandler. It also
 * wires the scan icon to a debounced AddressClearHandler. Callers may replace the three public
 * callback fields, whose defaults print the text or do nothing, and setError shows a message and
 * tints the hint background.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AddressItemBinding
import com.obderen.android.gl.R
import app.ui.binding3.AddressClearHandler
import app.ui.binding3.AddressErrorHandler
import app.ui.binding3.AddressTextHandler
import app.ui.util.findViewInChildren
import app.ui.widget.TextChangedCallback
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.widget.setVisible

class ObderenAddressField : ConstraintLayout {
    /**
     * Assigned once in the constructor; every later method reaches its views through this binding.
     */
    @JvmField val binding: AddressItemBinding

    // Callbacks
    @JvmField var onTextChanged: (String) -> Unit = AddressPrintListener
    @JvmField var onValueSubmitted: (String) -> Unit = EmptyAddressListener
    @JvmField var onActionDone: () -> Unit = NoOpAddressAction

    /**
     * The only constructor takes a non-null AttributeSet, so the view is meant to be created from
     * an XML layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val rootView = View.inflate(context, R.layout.layout_obderen_addressfield, this)

        // Every child view is required; a missing one is reported by its resource name
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        // The lookup returns null when the ID is absent, and the elvis throws so that construction
        // stops before the binding is built.
        val addressPaste = findViewInChildren<AppCompatTextView>(rootView, R.id.address_paste)
            ?: throw missingView(R.id.address_paste)
        val divider = findViewInChildren<View>(rootView, R.id.divider)
            ?: throw missingView(R.id.divider)
        val error = findViewInChildren<AppCompatTextView>(rootView, R.id.error)
            ?: throw missingView(R.id.error)
        val field = findViewInChildren<AppCompatEditText>(rootView, R.id.field)
            ?: throw missingView(R.id.field)
        val hint = findViewInChildren<AppCompatTextView>(rootView, R.id.hint)
            ?: throw missingView(R.id.hint)
        val scan = findViewInChildren<AppCompatImageView>(rootView, R.id.scan)
            ?: throw missingView(R.id.scan)

        // View.inflate with a non-null root returns that root, so the cast succeeds and clRoot is
        // this view itself.
        binding = AddressItemBinding(
            clRoot = rootView as ConstraintLayout,
            addressPaste = addressPaste,
            divider = divider,
            error = error,
            field = field,
            hint = hint,
            scan = scan
        )
        binding.apply {
            // The watcher is attached before anything writes to the field, so later setText calls,
            // including the paste below, also reach it.
            field.addTextChangedListener(
                TextChangedCallback(
                    AddressErrorHandler(
                        this@ObderenAddressField
                    )
                )
            )
            // The paste icon puts the clipboard's text in the field and submits it (was
            // views.setClickListener, missing).
            val pasteHandler = AddressTextHandler(
                    this@ObderenAddressField
                )
            // A new clipboard read happens on every tap, so the field always gets the clipboard's
            // content at the moment of the tap.
            addressPaste.setOnClickListener {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                // Only the first clip item is used, and coerceToText turns non-text items into
                // text; with no clip or zero items nothing happens. The field is filled first,
                // then the handler gets the same string.
                clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.let { field.setText(it); pasteHandler.invoke(it.toString()) }
            }
            // Taps within 1500 ms of the last handled one are dropped, and each handled tap
            // creates a new AddressClearHandler.
            scan.setDebouncedClickListener(
                1500L,
                { AddressClearHandler(
                    this@ObderenAddressField
                ).invoke() }
            )
        }
    }

    /**
     * Shows the message and colours the hint's background red_market; nothing in this class hides
     * the error or restores the colour.
     */
    fun setError(error: String) {
        binding.error.setVisible(true)
        binding.error.text = error
        binding.hint.setBackgroundResource(R.color.red_market)
    }

    /**
     * The setter replaces the whole field content, which fires the text watcher added in the
     * constructor.
     */
    var text: String?
        get() = binding.field.text.toString()
        set(textValue) = binding.field.setText(textValue)

    object AddressPrintListener : (String) -> Unit {
        override fun invoke(text: String) {
            print(text)
        }
    }

    object EmptyAddressListener : (String) -> Unit {
        override fun invoke(text: String) {}
    }

    object NoOpAddressAction : () -> Unit {
        override fun invoke() {}
    }
}
