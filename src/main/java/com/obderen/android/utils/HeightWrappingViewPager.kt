/*
 * Measures every page at the pager's own width with no height limit, then fixes the pager's height
 * to the largest measured height before ViewPager's own measuring runs.
 */
package com.obderen.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose height wraps its tallest page, so banner pages of any image height fit.
 */
class HeightWrappingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredHeightSpec = heightMeasureSpec
        // A height already settled as EXACTLY is kept as given; only AT_MOST and UNSPECIFIED specs
        // are recomputed from the pages.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                height = maxOf(height, child.measuredHeight)
            }
            // With no pages, or only pages of zero height, the original height spec passes through
            // unchanged.
            if (height > 0) {
                measuredHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, measuredHeightSpec)
    }
}
