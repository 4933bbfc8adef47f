/*
 * A NestedScrollView whose touch scrolling can be switched off at runtime through a single flag.
 */
package com.obderen.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
  private val viewCache = LinkedHashMap<Any, Any>()
  private var scrollingEnabled: Boolean = true

  /**
   * When scrolling is disabled, super is never called because of the short circuit, so the view
   * neither intercepts nor consumes touches and they go to its children.
   */
  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    return this.scrollingEnabled && super.onInterceptTouchEvent(event)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    return this.scrollingEnabled && super.onTouchEvent(event)
  }

  /**
   * Scrolling is enabled by default, and the change applies from the next touch event.
   */
  fun setScrollingEnabled(value: Boolean) {
    scrollingEnabled = value
  }
}
