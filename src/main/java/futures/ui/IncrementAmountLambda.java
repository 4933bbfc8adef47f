/*
 * Steps the futures order quantity up by one lot step. It resets the percent radio selection and
 * logs the tap. It then asks the instrument config for the next higher quantity and passes that to
 * onQuantityChanged.
 */
package futures.ui;

import app.events.AppEventHelper;
import app.ui.widget.FormatUtilsKt;
import app.model2.SymbolInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IncrementAmountLambda extends Lambda<Unit> implements Function0<Unit> {
    public final FuturesTradeFragment fragment;

    public IncrementAmountLambda(FuturesTradeFragment futuresTradeFragment) {
        super(0);
        this.fragment = futuresTradeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        FuturesTradeFragment futuresTradeFragment = this.fragment;
        futuresTradeFragment.getBinding().percentGroup.refreshRadioSelection(true);
        AppEventHelper.logTapEvent(this.fragment, "Incremented Futures amount usdf");
        FuturesTradeFragment futuresTradeFragment2 = this.fragment;
        double d = 0.0d;
        // Code 4 uses the MARKET_LOT_SIZE filter, and every other market type uses LOT_SIZE.
        if (futuresTradeFragment2.marketType.ordinal() + 1 == 4) {
            SymbolInfo parentCallback = futuresTradeFragment2.getParentCallback().instrumentConfig;
            if (parentCallback != null) {
                d = FormatUtilsKt.parseNumberOrZero(parentCallback.increaseQuantity("MARKET_LOT_SIZE", this.fragment.tradeState.quantity));
            }
        } else {
            SymbolInfo parentCallback2 = futuresTradeFragment2.getParentCallback().instrumentConfig;
            if (parentCallback2 != null) {
                d = FormatUtilsKt.parseNumberOrZero(parentCallback2.increaseQuantity("LOT_SIZE", this.fragment.tradeState.quantity));
            }
        }
        // The result is applied with no comparison against the current quantity. With no
        // instrument config, that sets the quantity to 0.
        this.fragment.onQuantityChanged(d);
        return Unit.INSTANCE;
    }
}
