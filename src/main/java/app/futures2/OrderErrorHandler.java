/*
 * Routes a Throwable received as the single argument to FuturesHistoryFragment.handleError, after
 * a check that stops a null error before it reaches the fragment.
 */
package app.futures2;

public final class OrderErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FuturesHistoryFragment fragment;

    public OrderErrorHandler(FuturesHistoryFragment futuresHistoryFragment) {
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
