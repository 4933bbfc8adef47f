package app.ui.widget

import android.view.View

/**
 * A click handler given as an object rather than a lambda (the convert-to-USDF sheet passes its
 * back, convert and done taps this way; ConvertSmallBalancesFragment makes them). The debounce
 * itself is onDebouncedClickListener's.
 */
interface DebouncedClickListener {
    fun onClick(view: View)
}

fun View.onDebouncedClickListener(delayMillis: Long, listener: DebouncedClickListener) =
    onDebouncedClickListener(delayMillis) { listener.onClick(this) }
