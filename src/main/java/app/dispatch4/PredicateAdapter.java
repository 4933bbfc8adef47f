/*
 * Exposes a Kotlin one-argument function as a Guava Predicate. apply null-checks the function,
 * calls it, and unboxes the result, which must be a Boolean or the cast fails.
 */
package app.dispatch4;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PredicateAdapter implements com.google.common.base.Predicate {
    public final Function1 predicate;

    public PredicateAdapter(Function1 function1) {
        this.predicate = function1;
    }

    @Override
    public final boolean apply(Object obj) {
        Function1 function1 = this.predicate;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Boolean) function1.invoke(obj)).booleanValue();
    }
}
