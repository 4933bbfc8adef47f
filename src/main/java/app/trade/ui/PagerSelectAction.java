/*
 * No-argument action that registers the stored TradeTabPageListener on the stored ViewPager2, so
 * page selections from then on are saved and reflected in the tab strip.
 */
package app.trade.ui;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PagerSelectAction extends Lambda<Unit> implements Function0<Unit> {
    public final TradeTabPageListener listener;
    public final ViewPager2 pager;

    public PagerSelectAction(ViewPager2 viewPager2, TradeTabPageListener tradeTabPageListener) {
        super(0);
        this.pager = viewPager2;
        this.listener = tradeTabPageListener;
    }

    @Override
    public Unit invoke() {
        this.pager.registerOnPageChangeCallback(this.listener);
        return Unit.INSTANCE;
    }
}
