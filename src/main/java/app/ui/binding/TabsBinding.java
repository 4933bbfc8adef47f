/*
 * View binding that groups a frame container with three tab text views and exposes the frame as
 * its root.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import com.obderen.android.module.future.ui.customview.ObderenTabTextView;

public final class TabsBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout tabsContainer;
    public final ObderenTabTextView tabOne;
    public final ObderenTabTextView tabTwo;
    public final ObderenTabTextView tabThree;

    /**
     * Parameters map by position: the frame first, then tabs one, two and three into the matching
     * fields, with no null checks.
     */
    public TabsBinding(FrameLayout __frame, ObderenTabTextView __tabOne, ObderenTabTextView __tabTwo, ObderenTabTextView __tabThree) {
        this.tabsContainer = __frame;
        this.tabOne = __tabOne;
        this.tabTwo = __tabTwo;
        this.tabThree = __tabThree;
    }

    @Override
    public FrameLayout getRoot() {
        return tabsContainer;
    }
}
