/*
 * Swaps the arguments to getCoinAmountInFiat; compareValues ranks null lowest, so assets without a
 * fiat amount sort to the end.
 */
package app.activities;

import app.wallet.Asset;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Sorts assets by fiat value, highest first
public final class BalanceComparator<T> implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        Asset asset = (Asset) obj2;
        return ComparisonsKt.compareValues(asset.getCoinAmountInFiat(), ((Asset) obj).getCoinAmountInFiat());
    }
}
