package app.ui.listeners;

import com.obderen.android.ui.PairingsFragment;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final eu.p_2 compareFunction;

    @Override
    public final int compare(Object first, Object second) {
        eu.p_2 compareFunction = this.compareFunction;
        lu.j_2<Object>[] properties = PairingsFragment.bindingProperties;
        fu.k_2.g(compareFunction, "$tmp0");
        return ((Number) compareFunction.invoke(first, second)).intValue();
    }

    public FunctionComparator(eu.p_2 compareFunction) {
        this.compareFunction = compareFunction;
    }
}
