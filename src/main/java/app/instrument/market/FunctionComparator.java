package app.instrument.market;

import java.util.Comparator;

/**
 * Adapts a two-argument function to a Comparator; the function's Number result, cut to int, is the
 * comparison result.
 */
public final class FunctionComparator implements Comparator {
    public final eu.p_2 function;

    public FunctionComparator(eu.p_2 function2) {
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
