/*
 * Builds the passcode screen's binding only after checking that each required child view exists.
 * The views are checked in a fixed order, and `id` is updated before each check. On the first
 * miss, `id` still holds the id being checked, and its resource name goes into the thrown
 * exception. The root must be a RelativeLayout.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obderen.android.gl.R
import com.obderen.android.utils.pinlockview.IndicatorDots
import com.obderen.android.utils.pinlockview.PinLockView
import com.obderen.android.databinding.FragmentPasscodeBinding
import androidx.viewbinding.ViewBindings

// Binds the passcode layout, reporting the id of the first required view that is missing.
object FragmentPassCodeBinder : (View) -> FragmentPasscodeBinding {
    override fun invoke(view: View): FragmentPasscodeBinding {
        var id: Int = R.id.app_name
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
            id = R.id.back
            val back: AppCompatImageView? = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (back != null) {
                id = R.id.box
                if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                    id = R.id.indicator_dots
                    val indicatorDots: IndicatorDots? = ViewBindings.findChildViewById<IndicatorDots>(view, id)
                    if (indicatorDots != null) {
                        id = R.id.pinLockView
                        val pinLockView: PinLockView? = ViewBindings.findChildViewById<PinLockView>(view, id)
                        if (pinLockView != null) {
                            // The cast throws ClassCastException if the root is some other view
                            // type.
                            val rlRoot: RelativeLayout = view as RelativeLayout
                            id = R.id.txt_enter_pin
                            val txtEnterPin: AppCompatTextView? = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (txtEnterPin != null) {
                                // The found views are used only as checks; the generated bind call
                                // builds the binding itself.
                                return FragmentPasscodeBinding.bind(rlRoot)
                            }
                        }
                    }
                }
            }
        }
        // Resolves the missing id to its full resource name for the error message.
        val missingId: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
