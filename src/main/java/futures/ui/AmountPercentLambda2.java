/*
 * Handles a new trade amount. It clears the percentage radio selection, stores the amount in
 * tradeState, derives the quantity from the selected price and shows an estimate label, then
 * refreshes the last pair price.
 */
package futures.ui;

import com.obderen.android.gl.R;
import com.obderen.android.module.future.ui.customview.ObderenTradeRadioGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import kotlin.Unit;

public final class AmountPercentLambda2 extends Lambda implements Function1 {
    public final futures.ui.FuturesTradeFragment owner;

    public AmountPercentLambda2(futures.ui.FuturesTradeFragment futuresTradeFragment) {
        super(1);
        this.owner = futuresTradeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and widened to double, so an integer amount such as 100 becomes
        // 100.0.
        double amount = ((Number) obj).doubleValue();
        KProperty<Object>[] delegatedProperties = futures.ui.FuturesTradeFragment.delegatedProperties;
        ObderenTradeRadioGroup amountPercentage = this.owner.getBinding().amountPercentage;
        Intrinsics.checkNotNullExpressionValue(amountPercentage, "binding.amountPercentage");
        amountPercentage.refreshRadioSelection(false);
        this.owner.tradeState.amount = amount;
        double selectedPrice = this.owner.getSelectedPrice();
        // Quantity is the amount divided by the price; for example, 100 at a price of 25 gives 4.
        // A price of zero or below never reaches the division: quantity is set to 0 and the
        // estimate is cleared instead.
        if (selectedPrice > 0.0d) {
            double quantity = amount / selectedPrice;
            this.owner.tradeState.quantity = quantity;
            // A zero quantity, which comes from a zero amount, clears the estimate instead of
            // showing a formatted zero.
            if (quantity == 0.0d) {
                this.owner.getBinding().estimate.setText(null);
            } else {
                futures.ui.FuturesTradeFragment futuresTradeFragment = this.owner;
                // The quantity is formatted to the parent callback's quantity precision and placed
                // into the est_string resource.
                futuresTradeFragment.getBinding().estimate.setText(futuresTradeFragment.getString(R.string.est_string, app.wallet.AmountFormat.formatAmount(quantity, futuresTradeFragment.getParentCallback().getQuantityPrecision())));
            }
        } else {
            this.owner.tradeState.quantity = 0.0d;
            this.owner.getBinding().estimate.setText(null);
        }
        // Runs on every path, after tradeState holds the new amount and quantity.
        this.owner.updateLastPairPrice();
        return Unit.INSTANCE;
    }
}
