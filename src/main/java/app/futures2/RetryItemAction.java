/*
 * Zero-argument action that, like InvokeItemAction, passes its captured position to the adapter's
 * onLiqPriceClick callback, looked up through the getter when invoked.
 */
package app.futures2;

import app.model2.Position2;

public final class RetryItemAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final FuturesPositionsAdapter adapter;
    public final Position2 item;

    public RetryItemAction(FuturesPositionsAdapter futuresPositionsAdapter, Position2 position2) {
        super(0);
        this.adapter = futuresPositionsAdapter;
        this.item = position2;
    }

    @Override
    public final kotlin.Unit invoke() {
        this.adapter.getOnLiqPriceClick().invoke(this.item);
        return kotlin.Unit.INSTANCE;
    }
}
