/*
 * Cancels an open order when the listener's view is tapped, forwarding the order stored at
 * construction to the adapter's callback.
 */
package app.adapters;

import android.view.View;

import app.account.model.OpenOrder;

public final class ItemClickListener implements View.OnClickListener {
    public final OpenOrderAdapter outer;
    public final OpenOrderAdapter.OpenOrderViewHolder holder;
    public final OpenOrder item;

    public ItemClickListener(
        OpenOrderAdapter outer,
        OpenOrderAdapter.OpenOrderViewHolder holder,
        OpenOrder item) {

        this.outer = outer;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        OpenOrderAdapter outer = this.outer;
        OpenOrderAdapter.OpenOrderViewHolder holder = this.holder;
        OpenOrder item = this.item;

        holder.getPosition();

        // The order is the one captured when the listener was made, not one looked up by the
        // holder's current position.
        outer.getCallback().onCancelOrder(item);
    }
}
