/*
 * Runnable that opens the transfer screen. It logs a tap event, calls showLoadLinearDelay(false)
 * on the activity, builds an AmountFragment from the stored options and slides it in with
 * replaceFragmentWithSlide. Both markets are optional, and a null one leaves its argument unset.
 */
package app.trade.ui;

import analytics.Analytics;
import analytics.EventType;

import com.obderen.android.MainActivity;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

public final class ShowTransferAction implements Runnable {
    public final MainActivity $this_showTransfer;
    public final MarketType initialMarket;
    public final MarketType initialSecondaryMarket;
    public final AmountFragment.Selection selection;
    public final boolean showSpot;

    public ShowTransferAction(MainActivity mainActivity, boolean z, AmountFragment.Selection selection2, MarketType marketType, MarketType marketType2) {
        this.$this_showTransfer = mainActivity;
        this.showSpot = z;
        this.selection = selection2;
        this.initialMarket = marketType;
        this.initialSecondaryMarket = marketType2;
    }

    @Override
    public final void run() {
        Analytics.INSTANCE.trackEvent(EventType.TAP, "Tapped Transfer Button on Crypto Wallet Page", kotlin.collections.MapsKt.emptyMap());
        this.$this_showTransfer.showLoadLinearDelay(false);
        AmountFragment amountFragment = new AmountFragment();
        // The indices follow AmountFragment.delegatedProperties: 0 for the spot flag, 1 for the
        // first market and 2 for the second. Each setValue must get the property that matches its
        // delegate.
        kotlin.reflect.KProperty<Object>[] properties = AmountFragment.delegatedProperties;
        amountFragment.showSpotArg.setValue(amountFragment, properties[0], this.showSpot);
        // selection is set as a plain field, not through a delegated argument.
        amountFragment.selection = this.selection;
        MarketType marketType = this.initialMarket;
        if (marketType != null) {
            amountFragment.initialMarketArg.setValue(amountFragment, properties[1], marketType);
        }
        MarketType marketType2 = this.initialSecondaryMarket;
        if (marketType2 != null) {
            amountFragment.initialSecondaryMarketArg.setValue(amountFragment, properties[2], marketType2);
        }
        ActivityExtensionsKt.replaceFragmentWithSlide(this.$this_showTransfer, amountFragment, false);
    }
}
