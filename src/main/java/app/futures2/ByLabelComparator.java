/*
 * Orders futures order-history entries by their time in descending order; FilterListCallback sorts
 * with it.
 */
package app.futures2;

import java.util.Comparator;

import app.model2.OrderHistoryFutures;

public final class ByLabelComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Passing t2 before t reverses the natural order of the times.
        return kotlin.comparisons.ComparisonsKt.compareValues(((OrderHistoryFutures) t2).getTime(), ((OrderHistoryFutures) t).getTime());
    }
}
