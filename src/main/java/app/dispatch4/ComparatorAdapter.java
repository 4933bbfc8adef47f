/*
 * Exposes a Kotlin two-argument function as a java.util.Comparator, so a lambda can drive sorting.
 * Every kind ends the same way: the function is null-checked, called with both objects, and its
 * result is cast to Number and narrowed to an int.
 */
package app.dispatch4;

import app.futures2.FuturesDropdownFragment;
import app.instrument.market.InstrumentListFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final int kind;
    public final Function2 comparator;

    public ComparatorAdapter(Function2 comparator, int kind) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Function2 function2 = this.comparator;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                // A result that is not a Number throws ClassCastException. A Double is truncated
                // by intValue, so 0.5 becomes 0 and the pair compares as equal.
                return ((Number) function2.invoke(first, second)).intValue();
            case 1:
                Function2 function22 = this.comparator;
                KProperty[] kPropertyArr = InstrumentListFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(function22, "$tmp0");
                return ((Number) function22.invoke(first, second)).intValue();
            default:
                Function2 function23 = this.comparator;
                int i = FuturesDropdownFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(function23, "$tmp0");
                return ((Number) function23.invoke(first, second)).intValue();
        }
    }
}
