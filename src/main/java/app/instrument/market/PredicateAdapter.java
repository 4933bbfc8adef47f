package app.instrument.market;

/**
 * Adapts a one-argument function to a predicate. Both kind branches return the function's Boolean
 * result; any other result type fails the cast.
 */
public final class PredicateAdapter implements rf.a_2 {
    public final int kind;
    public final eu.l_2 predicate;

    public PredicateAdapter(eu.l_2 function1, int i) {
        this.kind = i;
        this.predicate = function1;
    }

    @Override
    public final boolean a(Object obj) {
        switch (this.kind) {
            case 0:
                eu.l_2 function1 = this.predicate;
                fu.k_2.g(function1, "$tmp0");
                return ((Boolean) function1.invoke(obj)).booleanValue();
            default:
                eu.l_2 function12 = this.predicate;
                fu.k_2.g(function12, "$tmp0");
                return ((Boolean) function12.invoke(obj)).booleanValue();
        }
    }
}
