/*
 * Adapts a two-argument Kotlin function into a raw Comparator. compare passes both objects to the
 * function and converts the returned Number to an int, so the function must return a Number or a
 * ClassCastException follows.
 */
package app.ui.listeners;

import com.obderen.android.ui.PairingsFragment;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final kotlin.jvm.functions.Function2 compareFunction;

    @Override
    public final int compare(Object first, Object second) {
        kotlin.jvm.functions.Function2 compareFunction = this.compareFunction;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compareFunction, "$tmp0");
        return ((Number) compareFunction.invoke(first, second)).intValue();
    }

    public FunctionComparator(kotlin.jvm.functions.Function2 compareFunction) {
        this.compareFunction = compareFunction;
    }
}
