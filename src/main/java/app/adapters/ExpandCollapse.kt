package app.adapters

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Height animations for a section that opens and closes in place (written from AffiliateAdapter,
 * which calls them unqualified in this package).
 */
private const val EXPAND_COLLAPSE_MILLIS = 200L

/** Shows the view and grows its height from 0 to its wrapped height; it ends as wrap_content. */
fun View.expand() {
    val widthSpec = View.MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, heightSpec)
    val target = measuredHeight
    layoutParams.height = 0
    visibility = View.VISIBLE
    ValueAnimator.ofInt(0, target).apply {
        duration = EXPAND_COLLAPSE_MILLIS
        addUpdateListener {
            layoutParams.height = if (it.animatedFraction >= 1f) ViewGroup.LayoutParams.WRAP_CONTENT else it.animatedValue as Int
            requestLayout()
        }
        start()
    }
}

/** Shrinks the view's height to 0, then hides it (GONE) and restores wrap_content. */
fun View.collapse() {
    val start = measuredHeight
    ValueAnimator.ofInt(start, 0).apply {
        duration = EXPAND_COLLAPSE_MILLIS
        addUpdateListener {
            if (it.animatedFraction >= 1f) {
                visibility = View.GONE
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.height = it.animatedValue as Int
            }
            requestLayout()
        }
        start()
    }
}
