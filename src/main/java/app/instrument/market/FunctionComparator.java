/*
 * Comparator that forwards each pair to a stored two-argument Kotlin function and narrows the
 * Number it returns to an int.
 */
package app.instrument.market;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final kotlin.jvm.functions.Function2 function;

    public FunctionComparator(kotlin.jvm.functions.Function2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        kotlin.jvm.functions.Function2 function2 = this.function;
        kotlin.reflect.KProperty<Object>[] properties = InstrumentListFragment.delegatedProperties;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function2, "$tmp0");
        // The function's result must be a non-null Number; for example a returned Long of 2^32
        // narrows to 0 and makes the two values compare as equal.
        return ((Number) function2.invoke(first, second)).intValue();
    }
}
