/*
 * Pushes a fresh order book snapshot into a fragment's bid and ask lists. Each side goes through
 * the same steps in turn. The code finds the list view and reuses its OrderBookAdapter through
 * updateData if one is attached. Otherwise it attaches a new adapter with the data and turns off
 * item animations. Bids use 4 and asks use 3 as the third adapter argument, and both sides share
 * maxRows and depthLevel.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OrderBookAdapter;
import com.obderen.android.gl.R;
import com.obderen.android.ui.OrderBookFragment;

import java.util.List;

public final class OrderBookUpdater implements Runnable {
    public final OrderBookFragment fragment;
    public final List orderBids;
    public final int maxRows;
    public final double tickSize;
    public final List orderAsks;
    public final int depthLevel;

    // Updates the bid and ask lists, creating their adapters when none is attached yet.
    @Override
    public final void run() {
        OrderBookFragment fragment = this.fragment;
        List orderBids = this.orderBids;
        int maxRows = this.maxRows;
        double tickSize = this.tickSize;
        List orderAsks = this.orderAsks;
        int depthLevel = this.depthLevel;
        OrderBookFragment.Companion companion = OrderBookFragment.Companion;
        // Throws before any view work if the fragment or either list is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderBids, "$orderBid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderAsks, "$orderAsk");
        // findChildViewById returns null when the fragment has no view or the list is absent, and
        // the code then skips the reuse branch.
        RecyclerView bidListView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(fragment.getView(), R.id.listBid);
        RecyclerView.Adapter bidAdapter;
        if (bidListView != null) {
            bidAdapter = bidListView.getAdapter();
        } else {
            bidAdapter = null;
        }

        OrderBookAdapter bidBookAdapter;
        kotlin.Unit bidUpdated;
        // An adapter of any other type counts as missing and is replaced.
        if (bidAdapter instanceof OrderBookAdapter) {
            bidBookAdapter = (OrderBookAdapter) bidAdapter;
        } else {
            bidBookAdapter = null;
        }

        if (bidBookAdapter != null) {
            // Updates always pass 0.0 as the third argument.
            bidBookAdapter.updateData(orderBids, maxRows, 0.0);
            bidUpdated = kotlin.Unit.INSTANCE;
        } else {
            bidUpdated = null;
        }

        RecyclerView listView;
        // bidUpdated is non-null only after a successful updateData, so null means a new adapter
        // must be attached.
        if (bidUpdated == null) {
            listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(fragment.getView(), R.id.listBid);
            if (listView != null) {
                listView.setAdapter(new OrderBookAdapter(orderBids, maxRows, 4, depthLevel));
            }

            listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(fragment.getView(), R.id.listBid);
            if (listView != null) {
                // Item animations are turned off only when a new adapter is attached; a reused
                // list keeps its current animator.
                listView.setItemAnimator(null);
            }
        }

        // The ask side runs the same steps regardless of what happened on the bid side.
        listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(fragment.getView(), R.id.listAsk);
        RecyclerView.Adapter askAdapter;
        if (listView != null) {
            askAdapter = listView.getAdapter();
        } else {
            askAdapter = null;
        }

        OrderBookAdapter askBookAdapter;
        if (askAdapter instanceof OrderBookAdapter) {
            askBookAdapter = (OrderBookAdapter) askAdapter;
        } else {
            askBookAdapter = null;
        }

        kotlin.Unit askUpdated;
        if (askBookAdapter != null) {
            askBookAdapter.updateData(orderAsks, maxRows, 0.0);
            askUpdated = kotlin.Unit.INSTANCE;
        } else {
            askUpdated = null;
        }

        if (askUpdated == null) {
            listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(fragment.getView(), R.id.listAsk);
            if (listView != null) {
                listView.setAdapter(new OrderBookAdapter(orderAsks, maxRows, 3, depthLevel));
            }

            listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(fragment.getView(), R.id.listAsk);
            if (listView != null) {
                listView.setItemAnimator(null);
            }
        }

    }

    /**
     * The fields are stored exactly as given; bids come before maxRows and tickSize, and asks
     * before depthLevel.
     */
    public OrderBookUpdater(OrderBookFragment fragment, List orderBids, int maxRows, double tickSize, List orderAsks, int depthLevel) {
        this.fragment = fragment;
        this.orderBids = orderBids;
        this.maxRows = maxRows;
        this.tickSize = tickSize;
        this.orderAsks = orderAsks;
        this.depthLevel = depthLevel;
    }
}
