package com.obderen.android.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obderen.android.gl.R
import com.obderen.android.utils.pinlockview.IndicatorDots
import com.obderen.android.utils.pinlockview.PinLockView
import com.obderen.android.databinding.FragmentPasscodeBinding
import util.findViewInChildren

// Binds the passcode layout, reporting the id of the first required view that is missing.
object FragmentPassCodeBinder : (View) -> FragmentPasscodeBinding {
    override fun invoke(view: View): FragmentPasscodeBinding {
        // id always holds the view currently being looked up. On any miss the code falls through
        // and the exception names that view. app_name and box are checked for presence but not
        // kept in the binding.
        var id: Int = R.id.app_name
        if (view.findViewInChildren<AppCompatImageView>(id) != null) {
            id = R.id.back
            val back: AppCompatImageView? = view.findViewInChildren(id)
            if (back != null) {
                id = R.id.box
                if (view.findViewInChildren<RelativeLayout>(id) != null) {
                    id = R.id.indicator_dots
                    val indicatorDots: IndicatorDots? = view.findViewInChildren<IndicatorDots>(id)
                    if (indicatorDots != null) {
                        id = R.id.pinLockView
                        val pinLockView: PinLockView? = view.findViewInChildren<PinLockView>(id)
                        if (pinLockView != null) {
                            // The root must itself be a RelativeLayout. Any other root type throws
                            // ClassCastException instead of the missing-view error.
                            val rlRoot: RelativeLayout = view as RelativeLayout
                            id = R.id.txt_enter_pin
                            val txtEnterPin: AppCompatTextView? = view.findViewInChildren<AppCompatTextView>(id)
                            if (txtEnterPin != null) {
                                return FragmentPasscodeBinding.bind(rlRoot)
                            }
                        }
                    }
                }
            }
        }
        val missingId: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
