/*
 * Orders MarketTicker items by how often their pair appears in the fragment's history. Each
 * ticker's instrument is turned into a pair name and matched against historyEntries by name, and
 * the count of the first matching entry is used. A ticker with no match counts as 0. Each compare
 * walks the history list twice, so a sort of n tickers makes about n log n such passes.
 */
package app.trade.ui;

import app.account.model.MarketTicker;
import helpers.FragmentBindingHelper;
import kotlin.comparisons.ComparisonsKt;
import app.wallet.HistoryItem;

import java.util.Comparator;
import java.util.Iterator;

public final class BadgeLevelComparator<T> implements Comparator {
    public final SearchPairingsFragment fragment;

    public BadgeLevelComparator(SearchPairingsFragment searchPairingsFragment) {
        this.fragment = searchPairingsFragment;
    }

    @Override
    public final int compare(Object first, Object second) {
        MarketTicker secondTicker = (MarketTicker) second;
        HistoryItem secondEntry = null;
        // Scanning stops at the first equal name, so a later duplicate entry for the same pair is
        // never read.
        Iterator<HistoryItem> secondIterator = this.fragment.historyEntries.iterator();
        while (secondIterator.hasNext()) {
            HistoryItem next = secondIterator.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(FragmentBindingHelper.instrumentPair(secondTicker.getInstrument()), next.getName())) {
                secondEntry = next;
                break;
            }
        }
        // No entry gives 0, so a ticker with no history ties with one whose count is 0.
        Integer secondCount = secondEntry != null ? secondEntry.getCount() : 0;
        MarketTicker firstTicker = (MarketTicker) first;
        HistoryItem firstEntry = null;
        Iterator<HistoryItem> firstIterator = this.fragment.historyEntries.iterator();
        while (firstIterator.hasNext()) {
            HistoryItem next = firstIterator.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(FragmentBindingHelper.instrumentPair(firstTicker.getInstrument()), next.getName())) {
                firstEntry = next;
                break;
            }
        }
        // The arguments are swapped, so second's count is compared with first's. For example,
        // first = 3 and second = 5 give compareValues(5, 3), which puts higher counts earlier if
        // that compare is ascending.
        return ComparisonsKt.compareValues(secondCount, firstEntry != null ? firstEntry.getCount() : 0);
    }
}
