/*
 * Settings menu row that inflates its layout, binds it with a private generated
 * LayoutSettingMenuBinding and checks that the expected child views exist. It then applies XML
 * attributes through SettingMenuInitializer. Public methods show or hide the short and long
 * descriptions and drive the switch's checked state, enabled state and click listener. The two
 * read-only properties derive a state and a tag from isChecked, which inside a click listener
 * already reflects the toggle.
 */
package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding3.SettingMenuInitializer
import com.obderen.android.databinding.LayoutSettingMenuBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import com.obderen.android.gl.R.styleable as Styleable
import androidx.viewbinding.ViewBindings

class BtzSettingMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding = with(inflate(context, R.layout.layout_setting_menu, this)) {
        // Each lookup in the also block throws NullPointerException naming the missing id, so
        // construction fails unless the layout has all seven child views.
        LayoutSettingMenuBinding.bind(this).also { listOf(
            this as ConstraintLayout,
            ViewBindings.findChildViewById<View>(this, R.id.bottom_line)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bottom_line)),
            ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.img_next)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.img_next)),
            ViewBindings.findChildViewById<SwitchCompat>(this, R.id.menu_sw)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.menu_sw)),
            ViewBindings.findChildViewById<LinearLayoutCompat>(this, R.id.rl_start)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rl_start)),
            ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.txt_desc)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.txt_desc)),
            ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.txt_long_desc)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.txt_long_desc)),
            ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.txt_menu)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.txt_menu))
        ) }
    }

    /**
     * Runs after binding is assigned, because initializers and init blocks run in declaration
     * order.
     */
    init {
        context.withStyledAttributes(attrs, Styleable.BtzSettingMenuView, SettingMenuInitializer(this))
    }

    /**
     * Null or empty text hides the description without clearing it, so the old text stays in the
     * hidden view; any other text shows it.
     */
    fun setDesc(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.txtDesc.isVisible = false
        } else {
            binding.txtDesc.isVisible = true
            binding.txtDesc.text = text
        }
    }

    /**
     * Same rule as setDesc, applied to the long description.
     */
    fun setLongDesc(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.txtLongDesc.isVisible = false
        } else {
            binding.txtLongDesc.isVisible = true
            binding.txtLongDesc.text = text
        }
    }

    fun getSwitchChecked(): Boolean {
        return binding.menuSw.isChecked
    }

    /**
     * Setting isChecked from code performs no click, so the listener from setSwitchClickListener
     * is not called.
     */
    fun setSwitchChecked(checked: Boolean) {
        binding.menuSw.isChecked = checked
    }

    /**
     * Replaces any click listener on the switch. The switch toggles before the listener runs, so
     * isChecked there gives the new state.
     */
    fun setSwitchClickListener(listener: OnClickListener) {
        binding.menuSw.setOnClickListener(listener)
    }

    /**
     * With enable false the user cannot toggle the switch, though setSwitchChecked still changes
     * it.
     */
    fun setSwitchEnable(enable: Boolean) {
        binding.menuSw.isEnabled = enable
    }

    /**
     * Whether the switch is on; read in the switch's click listener it is the state the click asked
     * for.
     */
    val isSwitchEnable: Boolean get() = binding.menuSw.isChecked

    /**
     * What the click asked for, read in the switch's click listener: "biometrics_enable" when it
     * turned the switch on, else "biometrics_disable" (the fingerprint row's prompt keeps it).
     */
    val switchCLickTag: String get() = if (binding.menuSw.isChecked) "biometrics_enable" else "biometrics_disable"

}
