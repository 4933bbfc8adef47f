package ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of the bottom bar's futures item (HomeFragment.setupTabs). A tap shows the futures
 * screen over the tabs (setFuturesMode selects the tab itself), so the touch is consumed.
 */
class DepositHost(val fragment: HomeFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            fragment.setFuturesMode(true, false)
        }
        return true
    }
}
