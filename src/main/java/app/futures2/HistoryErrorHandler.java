/*
 * Error callback that passes a received Throwable to the history fragment's handleError; a null
 * value fails the check first and never reaches handleError.
 */
package app.futures2;

public final class HistoryErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FuturesHistoryFragment fragment;

    public HistoryErrorHandler(FuturesHistoryFragment futuresHistoryFragment) {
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
