/*
 * Makes swipe paging switchable through pagingEnabled. While it is false, both touch handlers
 * return false, so the pager neither intercepts nor consumes touches and child views still receive
 * them.
 */
package com.obderen.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * context!! throws at construction when the context is null.
 */
class CustomViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    var pagingEnabled: Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.pagingEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    /**
     * If the superclass throws, the stack trace is printed and true is returned, so that gesture
     * is intercepted.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            return if (this.pagingEnabled) {
                super.onInterceptTouchEvent(event)
            } else false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return true
    }
}
