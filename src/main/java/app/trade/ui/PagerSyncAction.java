/*
 * Deferred action that unregisters the TradeTabPageListener it was built with from the pager when
 * invoked, and returns Unit. Building it changes nothing.
 */
package app.trade.ui;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerSyncAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ViewPager2 pager;
    public final TradeTabPageListener pagerAdapter;

    public PagerSyncAction(ViewPager2 viewPager2, TradeTabPageListener tabPageListener) {
        super(0);
        this.pager = viewPager2;
        this.pagerAdapter = tabPageListener;
    }

    @Override
    public final kotlin.Unit invoke() {
        this.pager.unregisterOnPageChangeCallback(this.pagerAdapter);
        return kotlin.Unit.INSTANCE;
    }
}
