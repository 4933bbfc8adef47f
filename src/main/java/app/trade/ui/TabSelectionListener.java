/*
 * Keeps the trade pager in step with the tab strip: a selected tab sets vpTrade to that tab's
 * position, while reselect and unselect do nothing.
 */
package app.trade.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final TradeFragment fragment;

    public TabSelectionListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int i;
        // A null tab falls back to page 0.
        if (tab != null) {
            i = tab.getPosition();
        } else {
            i = 0;
        }
        this.fragment.getBinding().vpTrade.setCurrentItem(i);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
