/*
 * An item decoration that splits a horizontal spacing among the cells of each three-column row, so
 * the outer edges stay flush and every cell gives up the same total width. It also adds topSpacing
 * above every row after the first.
 */
package ui.pinpad;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Spaces the items of a three-column grid.
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final boolean reverse;
    public final int spacing;
    public final int spanCount;
    public final int topSpacing;

    public GridSpacingItemDecoration(int spacing, int topSpacing) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.spanCount = 3;
        this.reverse = false;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        int position = parent.getChildAdapterPosition(view);
        // Column is the position's index within its row of three: positions 0, 3, 6 and 9 fall in
        // column 0.
        int column = position % spanCount;
        if (reverse) {
            outRect.left = spacing - ((column * spacing) / spanCount);
            outRect.right = ((column + 1) * spacing) / spanCount;
            if (position < spanCount) {
                outRect.top = topSpacing;
            }
            outRect.bottom = topSpacing;
        } else {
            // Example with spacing 30: column 0 gets left 0 and right 20, column 1 gets left 10
            // and right 10, and column 2 gets left 20 and right 0. Each cell gives up 20 in total.
            outRect.left = (column * spacing) / spanCount;
            outRect.right = spacing - (((column + 1) * spacing) / spanCount);
            // Positions 0 to 2 form the first row and get no top offset.
            if (position >= spanCount) {
                outRect.top = topSpacing;
            }
        }
    }
}
