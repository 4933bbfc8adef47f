/*
 * Comparator for MarketTicker items that ranks each one by the count on its matching HistoryItem
 * in SearchPairingsFragment's history entries. An item matches when the instrument pair name
 * equals the item name.
 */
package app.trade.ui;

import app.account.model.MarketTicker;
import kotlin.comparisons.ComparisonsKt;
import app.wallet.HistoryItem;
import helpers.FragmentBindingHelper;

import java.util.Comparator;
import java.util.Iterator;

// Orders instruments by descending history count.
public final class PositionComparator<T> implements Comparator {
    public final SearchPairingsFragment viewModel;

    public PositionComparator(SearchPairingsFragment searchPairingsFragment) {
        this.viewModel = searchPairingsFragment;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Object match;
        Object found;
        MarketTicker marketTicker = (MarketTicker) second;
        Iterator<HistoryItem> it = this.viewModel.historyEntries.iterator();
        while (true) {
            match = null;
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            // Takes the first history entry with the same pair name; later duplicates are not
            // counted.
            if (kotlin.jvm.internal.Intrinsics.areEqual(FragmentBindingHelper.instrumentPair(marketTicker.getInstrument()), ((HistoryItem) found).getName())) {
                break;
            }
        }
        HistoryItem historyItem = (HistoryItem) found;
        int num = 0;
        // A ticker with no history entry counts as 0, so it sorts after any ticker with a positive
        // count.
        Integer count = historyItem != null ? historyItem.getCount() : 0;
        MarketTicker otherTicker = (MarketTicker) first;
        Iterator<HistoryItem> otherIt = this.viewModel.historyEntries.iterator();
        while (true) {
            if (!otherIt.hasNext()) {
                break;
            }
            Object candidate = otherIt.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(FragmentBindingHelper.instrumentPair(otherTicker.getInstrument()), ((HistoryItem) candidate).getName())) {
                match = candidate;
                break;
            }
        }
        HistoryItem otherItem = (HistoryItem) match;
        Integer otherCount = otherItem != null ? otherItem.getCount() : num;
        return ComparisonsKt.compareValues(count, otherCount);
    }
}
