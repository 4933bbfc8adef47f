/*
 * Routes a tap on a list row or labeled item to one of three handlers, chosen by kind. target is
 * the owner, and firstArg and secondArg carry what the row was bound with. Kind 0 passes a label
 * and an Integer to a static MainActivity handler along with the view. Kind 1 asks the open-orders
 * adapter's listener to cancel the row's order. Every other kind asks the other adapter's callback
 * to handle a click on the order.
 */
package app.dispatch4;

import android.view.View;

import app.account.model.OpenOrder;
import app.adapters.OpenOrderAdapter;
import app.adapters.OpenOrdersAdapter;
import com.obderen.android.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    /**
     * The holder or label, depending on kind. Its type is only checked by the cast in onClick.
     */
    public final Object firstArg;
    /**
     * The row's data, an OpenOrder or an Integer depending on kind.
     */
    public final Object secondArg;

    public RecyclerClickListener(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: MainActivity.onLabeledItemClick(
                        (MainActivity)target,
                        (String)firstArg,
                        (Integer)secondArg,
                        view
                    ); break;
            case 1: {
                OpenOrdersAdapter adapter = (OpenOrdersAdapter)target;
                OpenOrdersAdapter.OrderViewHolder holder = (OpenOrdersAdapter.OrderViewHolder)firstArg;
                OpenOrder item = (OpenOrder)secondArg;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Intrinsics.checkNotNullParameter(item, "$item");
                OpenOrdersAdapter.OrderActionListener listener = adapter.getListener();
                holder.getPosition();
                // The cancel request goes to the adapter's listener. The null checks above make
                // sure the adapter, holder and order are present before it runs.
                listener.onCancelOrder(item);
                break;
            }
            // Default covers any kind other than 0 and 1, and casts target to OpenOrderAdapter
            // rather than OpenOrdersAdapter.
            default: {
                OpenOrderAdapter adapter = (OpenOrderAdapter)target;
                OpenOrderAdapter.OpenOrderViewHolder holder = (OpenOrderAdapter.OpenOrderViewHolder)firstArg;
                OpenOrder item = (OpenOrder)secondArg;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Intrinsics.checkNotNullParameter(item, "$item");
                OpenOrdersAdapter.OrderActionListener callback = adapter.getCallback();
                holder.getPosition();
                callback.onOrderClick(item);
                break;
            }
        }
    }

}
