package app.dispatch4;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PredicateAdapter implements rf.a_2 {
    public final Function1 predicate;

    public PredicateAdapter(Function1 function1) {
        this.predicate = function1;
    }

    /**
     * The function must return a Boolean. A null result or another type throws instead of counting
     * as false.
     */
    @Override
    public final boolean a(Object obj) {
        Function1 function1 = this.predicate;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return ((Boolean) function1.invoke(obj)).booleanValue();
    }
}
