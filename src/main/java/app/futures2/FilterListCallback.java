package app.futures2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import json.StatusConstants;
import app.model2.OrderHistoryFutures;

public final class FilterListCallback extends fu.l_2 implements eu.l_2 {
    public final FuturesHistoryFragment fragment;

    public FilterListCallback(FuturesHistoryFragment futuresHistoryFragment) {
        super(1);
        this.fragment = futuresHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List<OrderHistoryFutures> list = (List) obj;
        fu.k_2.f(list, "it");
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            // Keeps only orders whose status is in filledStatuses; all others are dropped.
            if (tt.p_2.D0(StatusConstants.filledStatuses, ((OrderHistoryFutures) next).getStatus())) {
                arrayList.add(next);
            }
        }
        List<OrderHistoryFutures> sortedOrders = tt.p_2.e1(arrayList, new ByLabelComparator<>());
        FuturesHistoryFragment futuresHistoryFragment2 = this.fragment;
        Context requireContext = futuresHistoryFragment2.requireContext();
        fu.k_2.f(requireContext, "requireContext()");
        // The adapter is rebuilt even when another tab is showing, so it is ready on switching
        // tabs.
        futuresHistoryFragment2.adapter = new FuturesOrderAdapter(requireContext, sortedOrders);
        // Attach only while the order tab is selected; otherwise the visible list stays unchanged.
        if (fu.k_2.b(this.fragment.selectedTab, "order")) {
            RecyclerView recyclerView = this.fragment.getBinding().recyclerView;
            FuturesOrderAdapter adapter = this.fragment.adapter;
            fu.k_2.d(adapter);
            recyclerView.setAdapter(adapter);
            // The empty state reflects the filtered list, not the incoming one.
            this.fragment.updateEmptyState(sortedOrders.isEmpty());
        }
        return st.n_2.a;
    }
}
