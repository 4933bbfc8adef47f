/*
 * Comparator that delegates to a two-argument Kotlin function and turns the Number it returns into
 * the int result.
 */
package app.instrument.market;

import java.util.Comparator;

public final class CallbackComparator implements Comparator {
    public final kotlin.jvm.functions.Function2 function;

    public CallbackComparator(kotlin.jvm.functions.Function2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        kotlin.jvm.functions.Function2 function2 = this.function;
        kotlin.reflect.KProperty<Object>[] properties = InstrumentListFragment.delegatedProperties;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function2, "$tmp0");
        // The function must return a non-null Number; a Long outside int range is narrowed by
        // intValue, which can flip the sign.
        return ((Number) function2.invoke(first, second)).intValue();
    }
}
