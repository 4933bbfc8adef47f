/*
 * Failure callback for trade history that hands the Throwable to the history fragment's
 * handleError, the same path the order and position handlers take; a null value fails the check
 * first.
 */
package app.futures2;

public final class TradeErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FuturesHistoryFragment fragment;

    public TradeErrorHandler(FuturesHistoryFragment futuresHistoryFragment) {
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
