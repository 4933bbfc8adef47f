/*
 * Single-argument error callback: casts its argument to Throwable, rejects null, and lets the
 * history fragment's handleError deal with the failure.
 */
package app.futures2;

public final class PositionErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FuturesHistoryFragment fragment;

    public PositionErrorHandler(FuturesHistoryFragment futuresHistoryFragment) {
        super(1);
        this.fragment = futuresHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        FuturesHistoryFragment futuresHistoryFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "it");
        futuresHistoryFragment.handleError(th);
        return kotlin.Unit.INSTANCE;
    }
}
