/*
 * Compares two items as OrderBookUpdate by parsed price, with the second item's price first, so
 * larger prices sort earlier. Items of any other type fail the cast.
 */
package futures.ui;

import app.ui.widget.FormatUtilsKt;
import app.account.model.OrderBookUpdate;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders entries by price, highest first.
public final class DescendingValueComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(
                FormatUtilsKt.parseNumberOrZero(((OrderBookUpdate) t2).getPrice()),
                FormatUtilsKt.parseNumberOrZero(((OrderBookUpdate) t).getPrice()));
    }
}
