package app.future.trading;

import eu.Function1;

import fu.Intrinsics;
import fu.Lambda;

import st.Unit;

/**
 * Error handler that posts no state, writes no log and never rethrows.
 */
public final class IgnoreErrorAction extends Lambda implements Function1 {
    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    public IgnoreErrorAction() {
        super(1);
    }

    @Override // eu.Function1
    public final Object invoke(Object obj) {
        Intrinsics.g((Throwable) obj, "it");
        return Unit.a;
    }
}
