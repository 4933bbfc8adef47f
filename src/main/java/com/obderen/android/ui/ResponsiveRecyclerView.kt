/*
 * Lays its items out in a grid whose column count follows its measured width. The constructor
 * reads android:columnWidth in pixels and installs a one-column GridLayoutManager. Each measure
 * pass then recomputes the span count from the width.
 */
package com.obderen.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ResponsiveRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    /**
     * Stays -1 when the attribute is absent, which leaves the grid at one column.
     */
    private var columnWidth = -1
    private var gridManager: GridLayoutManager?
    val spanCount: Int
        get() = gridManager?.spanCount ?: 0

    // Fit as many columns of columnWidth as the measured width allows, at least one
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) {
            // Integer division drops the remainder; 1080 px over 300 px gives 3 columns, and a
            // view narrower than one column gives 0, which is raised to 1.
            val spanCount = measuredWidth / columnWidth
            gridManager?.spanCount = Math.max(1, spanCount)
        }
    }

    init {
        val attrArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.columnWidth))
        columnWidth = attrArray.getDimensionPixelSize(0, -1)
        attrArray.recycle()
        gridManager = GridLayoutManager(context, 1)
        layoutManager = gridManager
    }
}
