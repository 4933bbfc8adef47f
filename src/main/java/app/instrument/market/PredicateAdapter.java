/*
 * Adapts a Kotlin one-argument function that returns Boolean to a Guava Predicate; the kind field
 * picks a branch, but both branches call the function the same way.
 */
package app.instrument.market;

public final class PredicateAdapter implements com.google.common.base.Predicate {
    public final int kind;
    public final kotlin.jvm.functions.Function1 predicate;

    public PredicateAdapter(kotlin.jvm.functions.Function1 predicate, int kind) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean apply(Object input) {
        // Kind 0 and every other value give the same result; the function's return is cast and
        // unboxed, so it must be a non-null Boolean or apply throws.
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1 function1 = this.predicate;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Boolean) function1.invoke(input)).booleanValue();
            default:
                kotlin.jvm.functions.Function1 function12 = this.predicate;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function12, "$tmp0");
                return ((Boolean) function12.invoke(input)).booleanValue();
        }
    }
}
