/*
 * Comparator with two orderings, chosen by label and exposed as two shared instances.
 * timestampOrder, built with 0, sorts account deposits by ascending timestamp. nullableOrder,
 * built with 1, sorts order records with null timestamps first and the rest newest first.
 */
package app.ui.listeners;

import app.account.model.AccountDeposit;
import app.orders.OrderRecord;
import com.obderen.android.ui.FiatWalletsFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.Objects;

public final class LongKeyComparator implements Comparator {
    public static final LongKeyComparator timestampOrder;
    public static final LongKeyComparator nullableOrder;
    public final int label;

    public LongKeyComparator(int n) {
        this.label = n;
    }

    @Override
    public final int compare(Object object, Object object2) {
        int n = this.label;
        int n2 = 1;
        switch (n) {
            default: {
                // Records without a timestamp come first, the rest newest first.
                OrderRecord first = (OrderRecord)object;
                OrderRecord second = (OrderRecord)object2;
                Intrinsics.checkNotNullExpressionValue(second, "o2");
                Objects.requireNonNull(first);
                Long and = first.timestamp;
                if (and == null) {
                    return second.timestamp == null ? 0 : -1;
                }
                long l = and;
                and = second.timestamp;
                if (and == null) return 1;
                // The arguments are swapped to give descending order: first 100 and second 200
                // give compare(200, 100) = 1, so the later record sorts ahead.
                return Intrinsics.compare(and, l);
            }
            case 0: 
        }
        // Deposits in ascending timestamp order.
        AccountDeposit first = (AccountDeposit)object;
        AccountDeposit second = (AccountDeposit)object2;
        n = FiatWalletsFragment.UNSET;
        Intrinsics.checkNotNullParameter(first, "o1");
        Intrinsics.checkNotNullParameter(second, "o2");
        // areEqual also returns 0 when both timestamps are null; if only one of them is null, a
        // checkNotNull below throws.
        if (Intrinsics.areEqual(first.getTimestamp(), second.getTimestamp())) return 0;
        Long firstTime = first.getTimestamp();
        Intrinsics.checkNotNull(firstTime);
        long l = firstTime;
        Long secondTime = second.getTimestamp();
        Intrinsics.checkNotNull(secondTime);
        // Ties were handled above, so a first timestamp that is not smaller is larger and returns
        // 1; for example, 5 against 9 gives -1.
        if (!(l < secondTime)) return n2;
        return -1;
    }

    static {
        timestampOrder = new LongKeyComparator(0);
        nullableOrder = new LongKeyComparator(1);
    }
}
