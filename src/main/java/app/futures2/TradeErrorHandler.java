package app.futures2;

public final class TradeErrorHandler extends fu.l_2 implements eu.l_2 {
    public final FuturesHistoryFragment fragment;

    public TradeErrorHandler(FuturesHistoryFragment futuresHistoryFragment) {
        super(1);
        this.fragment = futuresHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        FuturesHistoryFragment futuresHistoryFragment = this.fragment;
        fu.k_2.f(th, "it");
        // Trade loading errors use the fragment's shared showError; the throwable is checked
        // non-null first.
        FuturesHistoryFragment.showError(futuresHistoryFragment, th);
        return st.n_2.a;
    }
}
