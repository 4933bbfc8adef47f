/*
 * Forwards each TradeItem list it receives, unchanged, to the transferList subject of the
 * FuturesViewModel passed to its constructor. It returns Unit so it can serve as a Kotlin
 * one-argument function.
 */
package app.binance;

import app.model2.TradeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TransferForwarder extends Lambda implements Function1 {
    public final FuturesViewModel viewModel;

    public TransferForwarder(FuturesViewModel vm) {
        super(1);
        this.viewModel = vm;
    }

    @Override
    public Object invoke(Object transferListObj) {
        List<TradeItem> list = (List<TradeItem>) transferListObj;
        this.viewModel.transferList.onNext(list);
        return Unit.INSTANCE;
    }
}
