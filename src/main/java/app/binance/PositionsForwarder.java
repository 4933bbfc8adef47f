/*
 * Forwards each OrderHistoryFutures list it receives, unchanged, to the orderList subject of the
 * FuturesViewModel given at construction. Observers of that subject then see the list
 * synchronously.
 */
package app.binance;

import app.model2.OrderHistoryFutures;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PositionsForwarder extends Lambda implements Function1 {
    public final FuturesViewModel viewModel;

    public PositionsForwarder(final FuturesViewModel vm) {
        super(1);
        this.viewModel = vm;
    }

    @Override
    public Object invoke(Object orderList) {
        List<OrderHistoryFutures> list = (List<OrderHistoryFutures>) orderList;
        this.viewModel.orderList.onNext(list);
        return Unit.INSTANCE;
    }
}
