/*
 * Comparator that calls a two-argument Kotlin function and narrows its Number result to an int;
 * the kind given at construction picks a switch branch. Both branches call the function in the
 * same way.
 */
package app.instrument.market;

import java.util.Comparator;

import app.futures2.FuturesDropdownFragment;

public final class SwitchComparator implements Comparator {
    public final int kind;
    public final kotlin.jvm.functions.Function2 function;

    public SwitchComparator(kotlin.jvm.functions.Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Kind 0 and all other kinds give the same ordering. In every case the function must
        // return a non-null Number, which is narrowed with intValue.
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function2 function2 = this.function;
                kotlin.reflect.KProperty<Object>[] properties = InstrumentListFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return ((Number) function2.invoke(first, second)).intValue();
            default:
                kotlin.jvm.functions.Function2 function22 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function22, "$tmp0");
                return ((Number) function22.invoke(first, second)).intValue();
        }
    }
}
