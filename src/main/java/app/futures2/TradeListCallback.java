package app.futures2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class TradeListCallback extends fu.l_2 implements eu.l_2 {
    public final FuturesHistoryFragment fragment;

    public TradeListCallback(FuturesHistoryFragment futuresHistoryFragment) {
        super(1);
        this.fragment = futuresHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        FuturesHistoryFragment futuresHistoryFragment = this.fragment;
        Context requireContext = futuresHistoryFragment.requireContext();
        fu.k_2.f(requireContext, "requireContext()");
        fu.k_2.f(list, "it");
        List sortedTrades = tt.p_2.e1(list, new BySymbolComparator<>());
        // Rebuilt on every update even if the trade tab is hidden, so switching tabs shows current
        // data.
        futuresHistoryFragment.tradeAdapter = new FuturesTradeAdapter(requireContext, sortedTrades);
        // Only the selected trade tab gets the adapter and empty state.
        if (fu.k_2.b(this.fragment.selectedTab, "trade")) {
            RecyclerView recyclerView = this.fragment.getBinding().recyclerView;
            FuturesTradeAdapter tradeAdapter = this.fragment.tradeAdapter;
            fu.k_2.d(tradeAdapter);
            recyclerView.setAdapter(tradeAdapter);
            // Sorting keeps the size, so the unsorted list gives the same emptiness.
            this.fragment.updateEmptyState(list.isEmpty());
        }
        return st.n_2.a;
    }
}
