/*
 * Orders market tickers by a "BASE/QUOTE" label, ignoring case, with the direction read from the
 * dropdown fragment's ascending flag on every comparison.
 */
package app.futures2;

import java.util.Comparator;

import app.account.model.MarketTicker;

public final class SortOrderComparator implements Comparator {
    public final FuturesDropdownFragment fragment;

    public SortOrderComparator(FuturesDropdownFragment futuresDropdownFragment) {
        this.fragment = futuresDropdownFragment;
    }

    @Override
    public final int compare(Object t, Object t2) {
        FuturesDropdownFragment futuresDropdownFragment = this.fragment;
        MarketTicker o1 = (MarketTicker) t;
        MarketTicker o2 = (MarketTicker) t2;
        int initialIndex = FuturesDropdownFragment.INITIAL_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(futuresDropdownFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o1, "o1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o2, "o2");
        // String concatenation turns a null symbol into the text "null".
        String label1 = o1.getInstProduct1Symbol() + "/" + o1.getInstProduct2Symbol();
        String label2 = o2.getInstProduct1Symbol() + "/" + o2.getInstProduct2Symbol();
        // With ascending set, label2 is compared to label1, so "ETH/USDT" sorts before "BTC/USDT";
        // otherwise BTC comes first.
        if (futuresDropdownFragment.ascending) {
            return kotlin.text.StringsKt.compareTo(label2, label1, true);
        }
        return kotlin.text.StringsKt.compareTo(label1, label2, true);
    }
}
