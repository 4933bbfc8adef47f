/*
 * Insets listener for a ViewPager that gives every page the pager's full insets and reports back,
 * per side, the smallest amount any page left over. The pager applies the insets itself first; if
 * they remain unconsumed, each child gets the same incoming insets, and a shared Rect collects the
 * per-side minimum of what children return. The Rect is reused and overwritten on each call.
 */
package viewpager.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;

public final class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {

    @NonNull
    public final ViewPager pager;
    /**
     * Scratch rectangle reused by every call; the method parameter of the same name shadows it,
     * hence this.insets below.
     */
    @NonNull
    public final Rect insets;

    public ViewPagerInsetsListener(@NonNull final ViewPager pager) {
        this.pager = pager;
        insets = new Rect();
    }

    @NonNull
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        // Runs the pager's own inset handling first; from here on, insets holds what the pager
        // left.
        insets = ViewCompat.onApplyWindowInsets(view, insets);
        if (insets.isConsumed()) {
            return insets;
        }

        final Rect insetRect = this.insets;
        insetRect.left = insets.getSystemWindowInsetLeft();
        insetRect.top = insets.getSystemWindowInsetTop();
        insetRect.right = insets.getSystemWindowInsetRight();
        insetRect.bottom = insets.getSystemWindowInsetBottom();

        final int childCount = pager.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            final View childView = pager.getChildAt(index);

            // Each child receives the pager's insets, not what an earlier child returned, so one
            // page consuming them does not starve the next.
            final WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(childView, insets);

            // Keep the smallest insets reported by any child
            insetRect.left = Math.min(childInsets.getSystemWindowInsetLeft(), insetRect.left);
            insetRect.top = Math.min(childInsets.getSystemWindowInsetTop(), insetRect.top);
            insetRect.right = Math.min(childInsets.getSystemWindowInsetRight(), insetRect.right);
            insetRect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), insetRect.bottom);
        }

        // Example: top inset 63, one page returns 0 and another 63, so top becomes 0; with no
        // children the pager's values pass through unchanged.
        return insets.replaceSystemWindowInsets(insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
    }

}
