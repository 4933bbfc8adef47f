/*
 * Makes smooth scrolls end with the target item centered in the RecyclerView instead of aligned to
 * an edge. smoothScrollToPosition builds a CenterSmoothScroller for the requested position and
 * hands it to startSmoothScroll. The scroller's calculateDtToFit is the only place the resting
 * offset is chosen.
 */
package com.obderen.android.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        // Offset that puts the view's center on the box's center
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {

            // snapPreference is ignored, and integer division truncates both centers. Example: box
            // 0..1000 and view 100..300 give 500 - 200 = 300; a view that is already centered
            // gives 0.
            return ((boxEnd - boxStart) / 2 + boxStart) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }
}
