/*
 * Zero-argument action bound to one open order; invoking it hands that order to the orders
 * adapter's onCancelClick callback, fetched anew on each call.
 */
package app.futures2;

import app.model2.OpenOrder;

public final class InvokeSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FuturesOrdersAdapter adapter;
    public final OpenOrder item;

    public InvokeSelectAction(FuturesOrdersAdapter futuresOrdersAdapter, OpenOrder openOrder) {
        super(0);
        this.adapter = futuresOrdersAdapter;
        this.item = openOrder;
    }

    @Override
    public final Object invoke() {
        this.adapter.getOnCancelClick().invoke(this.item);
        return kotlin.Unit.INSTANCE;
    }
}
