/*
 * Casts both arguments to OrderBookUpdate, removes commas from each price, parses it as a double
 * and compares the two values; unparsable prices become 0.0.
 */
package app.instrument.market;

import java.util.Comparator;

import app.account.model.OrderBookUpdate;

// Orders by numeric price (thousands separators removed), ascending.
public final class ValueComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        // obj is the left operand, which gives ascending order; "abc" parses to nothing and counts
        // as 0.0, so it sorts with zero prices.
        Double x = kotlin.text.StringsKt.toDoubleOrNull(kotlin.text.StringsKt.replace(((OrderBookUpdate) obj).getPrice(), ",", "", false));
        double d = 0.0d;
        double doubleValue = x != null ? x.doubleValue() : 0.0d;
        Double x2 = kotlin.text.StringsKt.toDoubleOrNull(kotlin.text.StringsKt.replace(((OrderBookUpdate) obj2).getPrice(), ",", "", false));
        if (x2 != null) {
            d = x2.doubleValue();
        }
        // For compare("5", "7") this compares 5 with 7 and returns a negative value, so "5" sorts
        // first.
        return kotlin.comparisons.ComparisonsKt.compareValues(Double.valueOf(doubleValue), Double.valueOf(d));
    }
}
