package app.trade.ui;

import app.account.model.MarketTicker;
import helpers.FragmentBindingHelper;
import kotlin.comparisons.ComparisonsKt;
import app.wallet.HistoryItem;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Orders tickers by how often their normalized instrument name appears in the fragment's history
 * counts.
 */
public final class BadgeLevelComparator<T> implements Comparator {
    public final SearchPairingsFragment fragment;

    public BadgeLevelComparator(SearchPairingsFragment searchPairingsFragment) {
        this.fragment = searchPairingsFragment;
    }

    @Override
    public final int compare(Object t, Object t2) {
        MarketTicker secondTicker = (MarketTicker) t2;
        HistoryItem t3 = null;
        Iterator<HistoryItem> it = this.fragment.historyEntries.iterator();
        while (it.hasNext()) {
            HistoryItem next = it.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(FragmentBindingHelper.instrumentPair(secondTicker.getInstrument()), next.getName())) {
                t3 = next;
                break;
            }
        }
        // A ticker with no history entry counts as 0.
        Integer num = t3 != null ? t3.getCount() : 0;
        MarketTicker firstTicker = (MarketTicker) t;
        HistoryItem t6 = null;
        Iterator<HistoryItem> it2 = this.fragment.historyEntries.iterator();
        while (it2.hasNext()) {
            HistoryItem next = it2.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(FragmentBindingHelper.instrumentPair(firstTicker.getInstrument()), next.getName())) {
                t6 = next;
                break;
            }
        }
        // The arguments are swapped, so t2's count is compared with t's. For example, t = 3 and t2
        // = 5 give compareNullable(5, 3), which puts higher counts earlier if that compare is
        // ascending.
        return ComparisonsKt.compareValues(num, t6 != null ? t6.getCount() : 0);
    }
}
