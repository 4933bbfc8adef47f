/*
 * Receives a new stop price as a Number and logs a tap event. It then stores the price in the
 * fragment's tradeState and refreshes the amount field, the maximum amount and the last pair
 * price, in that order.
 */
package futures.ui;

import app.events.AppEventHelper;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class StopPriceChangedLambda extends Lambda implements Function1 {
    public final futures.ui.FuturesTradeFragment owner;

    public StopPriceChangedLambda(futures.ui.FuturesTradeFragment futuresTradeFragment) {
        super(1);
        this.owner = futuresTradeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        double price = ((Number) obj).doubleValue();
        AppEventHelper.logTapEvent(this.owner, "Changed Futures stop price");
        // The price is stored before the refreshes, so each update reads the new stop price.
        this.owner.tradeState.stopPrice = price;
        this.owner.updateAmountField();
        this.owner.updateMaxAmount();
        this.owner.updateLastPairPrice();
        return Unit.INSTANCE;
    }
}
