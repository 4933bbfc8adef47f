/*
 * Orders market tickers ascending by their first product symbol; LoadDropdownAdapter sorts with it
 * before it ranks tickers.
 */
package app.futures2;

import java.util.Comparator;

import app.account.model.MarketTicker;

public final class ByKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Kotlin's compareValues puts a null symbol before any non-null one.
        return kotlin.comparisons.ComparisonsKt.compareValues(((MarketTicker) t).getInstProduct1Symbol(), ((MarketTicker) t2).getInstProduct1Symbol());
    }
}
