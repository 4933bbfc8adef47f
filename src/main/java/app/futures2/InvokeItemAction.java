/*
 * Zero-argument action bound to one position that forwards it to the positions adapter's
 * onLiqPriceClick callback, which is fetched through the getter on each invoke, not at
 * construction.
 */
package app.futures2;

import app.model2.Position2;

public final class InvokeItemAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final FuturesPositionsAdapter adapter;
    public final Position2 item;

    public InvokeItemAction(FuturesPositionsAdapter futuresPositionsAdapter, Position2 position2) {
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
