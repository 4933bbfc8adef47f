/*
 * Receives the futures order history and keeps only entries whose status is in
 * StatusConstants.filledStatuses, then sorts them by descending time. It then replaces the
 * fragment's order adapter with one over that list and, only while the order tab is selected, puts
 * it into the recycler view and updates the empty state.
 */
package app.futures2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import json.StatusConstants;
import app.model2.OrderHistoryFutures;

public final class FilterListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FuturesHistoryFragment fragment;

    public FilterListCallback(FuturesHistoryFragment futuresHistoryFragment) {
        super(1);
        this.fragment = futuresHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List<OrderHistoryFutures> list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            // An entry is dropped unless its status is listed in filledStatuses; e.g. an order
            // whose status is missing from that set never shows.
            if (kotlin.collections.CollectionsKt.contains(StatusConstants.filledStatuses, ((OrderHistoryFutures) next).getStatus())) {
                arrayList.add(next);
            }
        }
        List<OrderHistoryFutures> sortedOrders = kotlin.collections.CollectionsKt.sortedWith(arrayList, new ByLabelComparator<>());
        FuturesHistoryFragment futuresHistoryFragment2 = this.fragment;
        Context requireContext = futuresHistoryFragment2.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The adapter is rebuilt and stored on every call, even while another tab is showing.
        futuresHistoryFragment2.adapter = new FuturesOrderAdapter(requireContext, sortedOrders);
        // areEqual is null-safe, so a null selectedTab just skips the display step.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.fragment.selectedTab, "order")) {
            RecyclerView recyclerView = this.fragment.getBinding().recyclerView;
            FuturesOrderAdapter adapter = this.fragment.adapter;
            kotlin.jvm.internal.Intrinsics.checkNotNull(adapter);
            recyclerView.setAdapter(adapter);
            // Emptiness is judged after filtering: a list holding only unfilled orders still shows
            // the empty state.
            this.fragment.updateEmptyState(sortedOrders.isEmpty());
        }
        return kotlin.Unit.INSTANCE;
    }
}
