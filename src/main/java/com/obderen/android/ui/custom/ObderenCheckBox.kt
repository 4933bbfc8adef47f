/*
 * Shows a check box made of an icon and a text label, inflated from its layout and configured from
 * XML attributes through CheckBoxAttrsHandler. State lives in the `checked` field, and setCheck
 * notifies the listener, stores the value and installs a root click listener that toggles it.
 * updateIcon then draws the matching drawable. The checked drawable depends on
 * SharedPrefUtil.isTorveLioState(): when it returns true the simulator icon replaces the normal
 * one.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obderen.android.databinding.LayoutObderenCheckboxBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding3.CheckBoxAttrsHandler
import androidx.viewbinding.ViewBindings.findChildViewById as findViewInChildren
import app.ui.widget.setColoredText

class ObderenCheckBox : ConstraintLayout {
    @JvmField val binding: LayoutObderenCheckboxBinding
    /**
     * Starts false; setCheck installs the click listener that flips it.
     */
    @JvmField var checked = false

    var onCheckedChanged: (Boolean) -> Unit = CheckPrintListener
    /**
     * These three resource fields may be reassigned, and the change shows on the next updateIcon
     * call.
     */
    @JvmField var checkedIconRes = R.drawable.ic_check_on_16
    @JvmField var uncheckedIconRes = R.drawable.ic_check_off_16
    var simulatorIconRes = R.drawable.ic_check_on_simulator

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val rootView = View.inflate(context, R.layout.layout_obderen_checkbox, this)
        val layout = rootView as ConstraintLayout

        // Every child view is required; a missing one is reported by its resource name
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        // Looked up only to confirm they exist; bind() below performs its own lookup.
        val icon = findViewInChildren<ImageView>(rootView, R.id.icon)
            ?: throw missingView(R.id.icon)
        val text = findViewInChildren<TextView>(rootView, R.id.text)
            ?: throw missingView(R.id.text)

        binding = LayoutObderenCheckboxBinding.bind(layout)
        // Runs after the binding is assigned, so the handler it passes to can already use this
        // view's binding.
        context.withStyledAttributes(attrs, R.styleable.ObderenCheckBox, CheckBoxAttrsHandler(this))
    }

    fun setCheck(value: Boolean) {
        // The listener runs before `checked` is assigned, so a listener reading `checked` sees the
        // old value; for example, setCheck(true) from false calls the listener while `checked` is
        // still false.
        onCheckedChanged(value).also { checked = value }
        // Each call replaces the previous root listener. On a tap, true becomes false, the
        // listener gets false and the unchecked icon is drawn.
        binding.root.setOnClickListener { checked = !checked; onCheckedChanged(checked); updateIcon() }
        updateIcon()
    }

    fun updateIcon() {
        if (checked) {
            // The == true test sends any result other than true, null included, to checkedIconRes.
            binding.icon.setImageResource(if (SharedPrefUtil.isTorveLioState() == true) simulatorIconRes else checkedIconRes)
        } else {
            binding.icon.setImageResource(uncheckedIconRes)
        }
    }

    /**
     * Only swaps the callback; the state and icon stay unchanged.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChanged = listener
    }

    fun setText(text: CharSequence?) = binding.text.setText(text)

    fun setTextPairs(textColorPairs: List<Pair<String, Int>>) = binding.text.setColoredText(textColorPairs)

    object CheckPrintListener : (Boolean) -> Unit {
        override fun invoke(checked: Boolean) {
            print(checked)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
