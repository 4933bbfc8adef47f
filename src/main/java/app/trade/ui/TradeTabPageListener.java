/*
 * Page-change callback registered by PagerSelectAction; each selected position is written to
 * preferences under a fixed key and used to pick the matching tab of the fragment's tabTrade.
 */
package app.trade.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.obderen.android.core.data.SharedPrefUtil;

public final class TradeTabPageListener extends ViewPager2.OnPageChangeCallback {
    public final TradeFragment fragment;

    public TradeTabPageListener(TradeFragment tradeFragment) {
        super();
        this.fragment = tradeFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // remember the page and keep the tab strip in sync with it
        SharedPrefUtil.putIntOrRemove("SHARED_TRADE_TAB", position);
        this.fragment.getBinding().tabTrade.selectTab(this.fragment.getBinding().tabTrade.getTabAt(position), true);
    }
}
