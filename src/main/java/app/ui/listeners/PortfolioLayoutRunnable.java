/*
 * Runnable that grows a portfolio container to its content's measured height when that height
 * exceeds a threshold, then requests a new layout.
 */
package app.ui.listeners;

import android.view.ViewGroup;

import com.obderen.android.ui.PortfolioFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PortfolioLayoutRunnable
implements Runnable {
    public final PortfolioFragment fragment;
    /**
     * Threshold in pixels, compared against the content's height. A height equal to or below it
     * leaves the container unchanged.
     */
    public final int minHeight;

    public PortfolioLayoutRunnable(PortfolioFragment portfolioFragment, int n) {
        this.fragment = portfolioFragment;
        this.minHeight = n;
    }

    @Override
    public final void run() {
        PortfolioFragment portfolioFragment = this.fragment;
        int n = this.minHeight;
        Intrinsics.checkNotNullParameter(portfolioFragment, "this$0");
        int height = portfolioFragment.getBinding().content.getHeight();
        // For example, a minHeight of 400 and content of 620 set the container to 620, while
        // content of 400 does nothing. The container is never shrunk here.
        if (height > n) {
            ViewGroup.LayoutParams layoutParams = portfolioFragment.getBinding().container.getLayoutParams();
            if (layoutParams != null) {
                // If the container has no layout params, only requestLayout runs.
                layoutParams.height = height;
            }
            portfolioFragment.getBinding().container.requestLayout();
        }
    }
}
