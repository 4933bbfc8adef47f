package app.activities;

import app.account.model.AccountDeposit;
import app.utils.SharedUtils;

import java.util.Comparator;

public final class DescendingComparator<T> implements Comparator {
   /**
    * Arguments are swapped, so deposits sort by sort key in descending order.
    */
   @Override
   public final int compare(Object a, Object b) {
      return SharedUtils.compareNullable(((AccountDeposit) b).getSortKey(), ((AccountDeposit) a).getSortKey());
   }
}
