package app.futures2;

public final class PositionErrorHandler extends fu.l_2 implements eu.l_2 {
    public final FuturesHistoryFragment fragment;

    public PositionErrorHandler(FuturesHistoryFragment futuresHistoryFragment) {
        super(1);
        this.fragment = futuresHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        FuturesHistoryFragment futuresHistoryFragment = this.fragment;
        fu.k_2.f(th, "it");
        // Position loading errors use the same showError path as order, trade and history
        // failures.
        FuturesHistoryFragment.showError(futuresHistoryFragment, th);
        return st.n_2.a;
    }
}
