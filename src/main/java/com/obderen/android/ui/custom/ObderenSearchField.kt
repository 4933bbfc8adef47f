/*
 * Shows a search input with an icon, inflated from its layout and wrapped in an ImageTextBinding
 * built from the two children. Typing reaches SearchFieldTextHandler only after 500 ms of
 * debounce, while icon taps go to a ClickDispatcher built with this view and the constant 11. The
 * text property reads and writes through the binding's label view, and onSearchChanged defaults to
 * printing the text.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextBinding
import com.obderen.android.gl.R
import app.dispatch4.ClickDispatcher
import app.ui.binding3.SearchFieldTextHandler
import androidx.viewbinding.ViewBindings.findChildViewById as findViewInChildren
import app.ui.widget.onDebouncedChangedListener as bindDebouncedTextChanges

class ObderenSearchField : ConstraintLayout {
    @JvmField val binding: ImageTextBinding

    // Callback
    @JvmField var onSearchChanged: (String) -> Unit = SearchPrintListener

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val rootView = View.inflate(context, R.layout.layout_obderen_searchfield, this)

        // Every child view is required; a missing one is reported by its resource name
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        val searchField = findViewInChildren<EditText>(rootView, R.id.edtSearch)
            ?: throw missingView(R.id.edtSearch)
        val searchIcon = findViewInChildren<AppCompatImageView>(rootView, R.id.search_field_icon)
            ?: throw missingView(R.id.search_field_icon)
        rootView as ConstraintLayout

        // The arguments are positional, so their order must match the parameter order of
        // ImageTextBinding's constructor.
        binding = ImageTextBinding(
            searchField,
            searchIcon
        )

        binding.apply {
            // Only text that stays unchanged for 500 ms is passed on, so fast typing yields one
            // handler call rather than one per keystroke.
            searchField.bindDebouncedTextChanges(
                500L,
                SearchFieldTextHandler(this@ObderenSearchField) as (String) -> Unit
            )
            searchIcon.setOnClickListener(
                ClickDispatcher(
                    this@ObderenSearchField,
                    11
                )
            )
        }
    }

    var text: String?
        get() = binding.label.text.toString()
        set(textValue) = binding.label.setText(textValue)

    object SearchPrintListener : (String) -> Unit {
        override fun invoke(text: String) {
            print(text)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
