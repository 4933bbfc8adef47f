package app.instrument.market;

import java.util.Comparator;

import app.futures2.FuturesDropdownFragment;

/**
 * Adapts a two-argument function to a Comparator. Every kind value gives the same ordering; kind
 * only changes which static field is read before the call.
 */
public final class SwitchComparator implements Comparator {
    public final int kind;
    public final eu.p_2 function;

    public SwitchComparator(eu.p_2 function2, int i) {
        this.kind = i;
        this.function = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                eu.p_2 function2 = this.function;
                lu.j_2<Object>[] properties = InstrumentListFragment.delegatedProperties;
                fu.k_2.g(function2, "$tmp0");
                // The function must return a Number or the cast fails; its int value is used as
                // the comparison result.
                return ((Number) function2.invoke(obj, obj2)).intValue();
            default:
                eu.p_2 function22 = this.function;
                int i = FuturesDropdownFragment.dropdownId;
                fu.k_2.g(function22, "$tmp0");
                return ((Number) function22.invoke(obj, obj2)).intValue();
        }
    }
}
