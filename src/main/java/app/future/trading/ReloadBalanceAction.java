/*
 * Reacts to a futures user order update by asking the bound FutureTradingViewModel to refresh its
 * orders and positions, then returns Unit.
 */
package app.future.trading;

import app.event.FuturesUserOrderUpdate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ReloadBalanceAction extends Lambda implements Function1 {
    public final FutureTradingViewModel viewModel;

    public ReloadBalanceAction(FutureTradingViewModel futureTradingViewModel) {
        super(1);
        this.viewModel = futureTradingViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FuturesUserOrderUpdate futuresUserOrderUpdate = (FuturesUserOrderUpdate) obj;
        // The update is only cast and never read, so every order event triggers the same refresh.
        this.viewModel.refreshOrderAndPositions(false);
        return Unit.INSTANCE;
    }
}
