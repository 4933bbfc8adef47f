/*
 * Sorts StakingConfig entries by getTermInDays, shortest term first; compareValues places null
 * terms before any number.
 */
package app.activities;

import app.staking.StakingConfig;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ProductComparator<T> implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        StakingConfig stakingConfig = (StakingConfig) obj2;
        return ComparisonsKt.compareValues(((StakingConfig) obj).getTermInDays(), stakingConfig.getTermInDays());
    }
}
