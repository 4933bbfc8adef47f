/*
 * Steps the futures order quantity down by one lot step. It resets the percent radio selection,
 * logs the tap, and asks the instrument config for the next lower quantity from the current one.
 * The result is then applied to the fragment.
 */
package futures.ui;

import app.events.AppEventHelper;
import app.ui.widget.FormatUtilsKt;
import app.model2.SymbolInfo;

import com.obderen.android.module.future.ui.customview.ObderenTradeTextField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DecrementAmountLambda extends Lambda<Unit> implements Function0<Unit> {
    public final FuturesTradeFragment fragment;

    public DecrementAmountLambda(FuturesTradeFragment futuresTradeFragment) {
        super(0);
        this.fragment = futuresTradeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        FuturesTradeFragment futuresTradeFragment = this.fragment;
        double d = 0.0d;
        futuresTradeFragment.getBinding().percentGroup.refreshRadioSelection(true);
        AppEventHelper.logTapEvent(this.fragment, "Decremented Futures amount usdf");
        FuturesTradeFragment futuresTradeFragment2 = this.fragment;
        // Code 4 uses the MARKET_LOT_SIZE filter, and every other market type uses LOT_SIZE.
        if (futuresTradeFragment2.marketType.ordinal() + 1 == 4) {
            SymbolInfo parentCallback = futuresTradeFragment2.getParentCallback().instrumentConfig;
            // With no instrument config, d stays 0, and either branch below then leaves the
            // quantity at zero.
            if (parentCallback != null) {
                d = FormatUtilsKt.parseNumberOrZero(parentCallback.decreaseQuantity("MARKET_LOT_SIZE", this.fragment.tradeState.quantity));
            }
        } else {
            SymbolInfo parentCallback2 = futuresTradeFragment2.getParentCallback().instrumentConfig;
            if (parentCallback2 != null) {
                d = FormatUtilsKt.parseNumberOrZero(parentCallback2.decreaseQuantity("LOT_SIZE", this.fragment.tradeState.quantity));
            }
        }
        // Going at or below the smallest step clears the amount.
        if (this.fragment.tradeState.quantity <= d) {
            ObderenTradeTextField obderenTradeTextField = this.fragment.getBinding().fieldAmount;
            obderenTradeTextField.setAmount(0.0d, false);
        } else {
            // Otherwise the lower value goes through onQuantityChanged. For example, if the config
            // returns 0.4 for a quantity of 0.5, the quantity becomes 0.4.
            this.fragment.onQuantityChanged(d);
        }
        return Unit.INSTANCE;
    }
}
