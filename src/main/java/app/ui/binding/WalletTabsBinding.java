/*
 * Holds a FrameLayout root and two custom tab text views, one left and one right, set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import com.obderen.android.module.future.ui.customview.ObderenTabTextView;

public final class WalletTabsBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final ObderenTabTextView buttonTabLeft;
    public final ObderenTabTextView buttonTabRight;

    /**
     * The left tab comes before the right tab in the arguments.
     */
    public WalletTabsBinding(FrameLayout frameLayout, ObderenTabTextView obderenTabTextView, ObderenTabTextView obderenTabTextView2) {
        this.rootView = frameLayout;
        this.buttonTabLeft = obderenTabTextView;
        this.buttonTabRight = obderenTabTextView2;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
