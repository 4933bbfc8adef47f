/*
 * Filters SearchPairingsFragment's instrument list for a search string and asks the fragment to
 * redraw. A blank query keeps only instruments whose pair name appears in the fragment's history
 * entries, ordered by PositionComparator. Any other text keeps instruments where either symbol
 * contains the query, ignoring case. The fragment's filteredInstruments list is rebuilt in place
 * from allInstruments on each call.
 */
package app.trade.ui;

import app.account.model.MarketTicker;
import kotlin.text.StringsKt;
import app.wallet.HistoryItem;
import helpers.FragmentBindingHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class FilterTransactionsLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final SearchPairingsFragment viewModel;

    public FilterTransactionsLambda(SearchPairingsFragment searchPairingsFragment) {
        super(1);
        this.viewModel = searchPairingsFragment;
    }

    @Override
    public final kotlin.Unit invoke(String input) {
        String query = (String) input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "it");
        SearchPairingsFragment searchPairingsFragment = this.viewModel;
        SearchPairingsFragment.Companion companion = SearchPairingsFragment.Companion;
        Objects.requireNonNull(searchPairingsFragment);
        // Only a length of zero counts as empty; a query made of spaces goes to the substring
        // branch.
        if (query.length() == 0) {
            // Empty query: show only instruments found in the history, most used first
            searchPairingsFragment.filteredInstruments.clear();
            ArrayList<MarketTicker> filtered = searchPairingsFragment.filteredInstruments;
            ArrayList matches = new ArrayList();
            for (Object item : searchPairingsFragment.allInstruments) {
                MarketTicker marketTicker = (MarketTicker) item;
                ArrayList<HistoryItem> historyEntries = searchPairingsFragment.historyEntries;
                boolean inHistory = false;
                // An empty history leaves every instrument unmatched, so a blank query then shows
                // an empty list.
                if (!(historyEntries instanceof Collection) || !historyEntries.isEmpty()) {
                    Iterator<HistoryItem> it = historyEntries.iterator();
                    while (it.hasNext()) {
                        // The key is FragmentBindingHelper.instrumentPair of the instrument
                        // against HistoryItem.getName. PositionComparator matches on the same key,
                        // so change both together.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(it.next().getName(), FragmentBindingHelper.instrumentPair(marketTicker.getInstrument()))) {
                            inHistory = true;
                            break;
                        }
                    }
                }
                if (inHistory) {
                    matches.add(item);
                }
            }
            // The new matches list is sorted, and the result is appended to the cleared list so
            // the same list object is kept.
            filtered.addAll(kotlin.collections.CollectionsKt.sortedWith(matches, new PositionComparator(searchPairingsFragment)));
        } else {
            searchPairingsFragment.filteredInstruments.clear();
            ArrayList<MarketTicker> filtered = searchPairingsFragment.filteredInstruments;
            ArrayList matches = new ArrayList();
            for (Object item : searchPairingsFragment.allInstruments) {
                MarketTicker marketTicker = (MarketTicker) item;
                // Case-insensitive substring match on either product symbol: the query eth matches
                // ETH whether it is product one or two. The order follows allInstruments, with no
                // sorting.
                if (StringsKt.contains(marketTicker.getInstrument().getProduct1Symbol(), query, true) || StringsKt.contains(marketTicker.getInstrument().getProduct2Symbol(), query, true)) {
                    matches.add(item);
                }
            }
            filtered.addAll(matches);
        }
        // Runs after either branch, so the display reflects the list just built.
        searchPairingsFragment.refreshInstruments();
        return kotlin.Unit.INSTANCE;
    }
}
