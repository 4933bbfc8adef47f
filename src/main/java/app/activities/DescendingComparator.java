/*
 * Orders AccountDeposit items from largest to smallest sort key by passing the two keys to
 * compareValues in swapped order.
 */
package app.activities;

import app.account.model.AccountDeposit;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DescendingComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((AccountDeposit) b).getSortKey(), ((AccountDeposit) a).getSortKey());
   }
}
