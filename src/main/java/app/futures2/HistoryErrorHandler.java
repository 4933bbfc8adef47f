package app.futures2;

public final class HistoryErrorHandler extends fu.l_2 implements eu.l_2 {
    public final FuturesHistoryFragment fragment;

    public HistoryErrorHandler(FuturesHistoryFragment futuresHistoryFragment) {
        super(1);
        this.fragment = futuresHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        FuturesHistoryFragment futuresHistoryFragment = this.fragment;
        fu.k_2.f(th, "it");
        // History loading errors share showError with the other handlers; the throwable must be
        // non-null.
        FuturesHistoryFragment.showError(futuresHistoryFragment, th);
        return st.n_2.a;
    }
}
