package viewpager.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import r0.t_2;

public final class ViewPagerInsetsListener implements t_2 {

    @NonNull
    public final ViewPager pager;
    @NonNull
    public final Rect insets;

    public ViewPagerInsetsListener(@NonNull final ViewPager pager) {
        this.pager = pager;
        insets = new Rect();
    }

    /**
     * The rect field is reused across calls, but all four sides are overwritten before any is
     * read, so no values carry over from an earlier call.
     */
    @NonNull
    @Override
    public final WindowInsetsCompat a(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        insets = ViewCompat.V(view, insets);
        // When n() is true, the result of ViewCompat.V is returned as is and the children are
        // never visited.
        if (insets.n()) {
            return insets;
        }

        final Rect insetRect = this.insets;
        insetRect.left = insets.i();
        insetRect.top = insets.k();
        insetRect.right = insets.j();
        insetRect.bottom = insets.h();

        // With no children the seeded values pass through unchanged. Example: rect.top seeded at
        // 48 and children reporting 48 and 0 gives 0.
        final int childCount = pager.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            final View childView = pager.getChildAt(index);

            final WindowInsetsCompat childInsets = ViewCompat.g(childView, insets);

            // Keep the smallest insets reported by any child
            insetRect.left = Math.min(childInsets.i(), insetRect.left);
            insetRect.top = Math.min(childInsets.k(), insetRect.top);
            insetRect.right = Math.min(childInsets.j(), insetRect.right);
            insetRect.bottom = Math.min(childInsets.h(), insetRect.bottom);
        }

        return insets.p(insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
    }

}
