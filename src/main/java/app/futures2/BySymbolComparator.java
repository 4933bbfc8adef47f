/*
 * Orders trade items by time in descending order, for the list TradeListCallback builds.
 */
package app.futures2;

import java.util.Comparator;

import app.model2.TradeItem;

public final class BySymbolComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Passing t2 first reverses the natural order.
        return kotlin.comparisons.ComparisonsKt.compareValues(((TradeItem) t2).getTime(), ((TradeItem) t).getTime());
    }
}
