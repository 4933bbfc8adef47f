package com.obderen.android.ui

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener for input fields that switches input focus to the appropriate field.
 */
class InputFocusTouchListener(
    private val fragment: SendCryptoExternalFragment
) : View.OnTouchListener {
    /**
     * Returns false, so after the focus switch the view still handles the touch (cursor,
     * keyboard).
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val tag = SendCryptoExternalFragment.TAG
        fragment.switchInputFocus(blockOneFocused = false, blockTwoFocused = true)
        return false
    }
}
