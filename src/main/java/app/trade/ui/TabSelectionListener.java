package app.trade.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Only reselection-free selection matters here: b moves the pager, while a and c ignore their tab.
 */
public final class TabSelectionListener implements TabLayout.d_2 {
    public final TradeFragment fragment;

    public TabSelectionListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public final void a(TabLayout.Tab tab) {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        int i;
        // A null tab falls back to page 0 rather than leaving the pager where it was.
        if (tab != null) {
            i = tab.d;
        } else {
            i = 0;
        }
        this.fragment.getBinding().viewPager.setCurrentItem(i);
    }

    @Override
    public final void c(TabLayout.Tab tab) {
    }
}
