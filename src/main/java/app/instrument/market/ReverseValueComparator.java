/*
 * Casts both arguments to OrderBookUpdate and compares their prices as doubles; a price that does
 * not parse counts as 0.0.
 */
package app.instrument.market;

import java.util.Comparator;

import app.account.model.OrderBookUpdate;

// Orders by numeric price (thousands separators removed), descending.
public final class ReverseValueComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        // obj2 is parsed first and becomes the left operand, which reverses the order; for example
        // "1,200.5" becomes 1200.5.
        Double x = kotlin.text.StringsKt.toDoubleOrNull(kotlin.text.StringsKt.replace(((OrderBookUpdate) obj2).getPrice(), ",", "", false));
        double d = 0.0d;
        double doubleValue = x != null ? x.doubleValue() : 0.0d;
        Double x2 = kotlin.text.StringsKt.toDoubleOrNull(kotlin.text.StringsKt.replace(((OrderBookUpdate) obj).getPrice(), ",", "", false));
        if (x2 != null) {
            d = x2.doubleValue();
        }
        // For compare("5", "7") this compares 7 with 5 and returns a positive value, so "7" sorts
        // ahead of "5".
        return kotlin.comparisons.ComparisonsKt.compareValues(Double.valueOf(doubleValue), Double.valueOf(d));
    }
}
