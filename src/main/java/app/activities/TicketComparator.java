/*
 * Passes the second argument first so that later getStartDate values sort earlier; compareValues
 * ranks null lowest, so products with no start date end up last.
 */
package app.activities;

import app.staking.AvailedProduct;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Sorts products by start date, latest first
public final class TicketComparator<T> implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        AvailedProduct availedProduct = (AvailedProduct) second;
        return ComparisonsKt.compareValues(availedProduct.getStartDate(), ((AvailedProduct) first).getStartDate());
    }
}
