package com.obderen.android.ui

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that consumes touch events and switches input focus.
 */
class InputFocusConsumingTouchListener(
    private val fragment: SendCryptoExternalFragment
) : View.OnTouchListener {
    /**
     * Returns true, consuming the touch, so the view itself never receives it after the focus
     * switch.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val tag = SendCryptoExternalFragment.TAG
        fragment.switchInputFocus(blockOneFocused = false, blockTwoFocused = true)
        return true
    }
}
