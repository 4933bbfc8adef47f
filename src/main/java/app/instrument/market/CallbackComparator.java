package app.instrument.market;

import java.util.Comparator;

/**
 * Same contract as FunctionComparator: the wrapped function must return a Number, whose int value
 * orders the two arguments.
 */
public final class CallbackComparator implements Comparator {
    public final eu.p_2 function;

    public CallbackComparator(eu.p_2 function2) {
        this.function = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        eu.p_2 function2 = this.function;
        lu.j_2<Object>[] properties = InstrumentListFragment.delegatedProperties;
        fu.k_2.g(function2, "$tmp0");
        return ((Number) function2.invoke(obj, obj2)).intValue();
    }
}
