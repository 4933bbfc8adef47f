package app.trade.ui;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps the pager and its page listener until d() runs; nothing is done at construction.
 */
public final class PagerSyncAction extends fu.l_2 implements eu.a_2 {
    public final ViewPager2 pager;
    public final TradeTabPageListener pagerAdapter;

    public PagerSyncAction(ViewPager2 viewPager2, TradeTabPageListener tabPageListener) {
        super(0);
        this.pager = viewPager2;
        this.pagerAdapter = tabPageListener;
    }

    @Override
    public final Object d() {
        this.pager.f(this.pagerAdapter);
        return st.n_2.a;
    }
}
