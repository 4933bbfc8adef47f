package app.ui.listeners;

import app.account.model.AccountDeposit;
import app.orders.OrderRecord;
import com.obderen.android.ui.FiatWalletsFragment;
import fu.k_2;

import java.util.Comparator;
import java.util.Objects;

/**
 * Serves two orderings chosen by label: 0 compares AccountDeposit values, and any other label
 * compares OrderRecord values. Passing the wrong element type throws ClassCastException.
 */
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
                k_2.f(second, "o2");
                Objects.requireNonNull(first);
                Long and = first.timestamp;
                if (and == null) {
                    return -1;
                }
                long l = and;
                and = second.timestamp;
                if (and == null) return 1;
                // The second record's timestamp goes before the first's, which reverses the order.
                return k_2.j(and, l);
            }
            case 0: 
        }
        // Deposits in ascending timestamp order.
        AccountDeposit first = (AccountDeposit)object;
        AccountDeposit second = (AccountDeposit)object2;
        n = FiatWalletsFragment.UNSET;
        k_2.g(first, "o1");
        k_2.g(second, "o2");
        if (k_2.b(first.getTimestamp(), second.getTimestamp())) return 0;
        Long firstTime = first.getTimestamp();
        k_2.d(firstTime);
        long l = firstTime;
        Long secondTime = second.getTimestamp();
        k_2.d(secondTime);
        // Reached only when the timestamps differ, so "not less" here means strictly later.
        if (!(l < secondTime)) return n2;
        return -1;
    }

    static {
        // Both instances hold no state beyond label, so they are shared.
        timestampOrder = new LongKeyComparator(0);
        nullableOrder = new LongKeyComparator(1);
    }
}
