/*
 * Takes the received trade list, sorts it by descending time and stores a new FuturesTradeAdapter
 * over it on the history fragment. Only while the trade tab is selected is that adapter put into
 * the recycler view and the empty state refreshed.
 */
package app.futures2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class TradeListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        List sortedTrades = kotlin.collections.CollectionsKt.sortedWith(list, new BySymbolComparator<>());
        // Stored on every call, even while another tab is showing.
        futuresHistoryFragment.tradeAdapter = new FuturesTradeAdapter(requireContext, sortedTrades);
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.fragment.selectedTab, "trade")) {
            RecyclerView recyclerView = this.fragment.getBinding().recyclerView;
            FuturesTradeAdapter tradeAdapter = this.fragment.tradeAdapter;
            kotlin.jvm.internal.Intrinsics.checkNotNull(tradeAdapter);
            recyclerView.setAdapter(tradeAdapter);
            // No filtering happens here, so the incoming list is empty exactly when the sorted one
            // is.
            this.fragment.updateEmptyState(list.isEmpty());
        }
        return kotlin.Unit.INSTANCE;
    }
}
