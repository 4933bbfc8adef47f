/*
 * Listens for trading-mode switch events and closes the pair search screen through the main
 * activity when the mode is the first one. Any other mode leaves the screen open, and the handler
 * returns Unit.
 */
package app.trade.ui;

import app.event.SwitchTradingModeEvent;
import trading.TradingMode;

public final class TransactionResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SearchPairingsFragment fragment;

    public TransactionResultHandler(SearchPairingsFragment searchPairingsFragment) {
        super(1);
        this.fragment = searchPairingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SwitchTradingModeEvent switchTradingModeEvent = (SwitchTradingModeEvent) obj;
        SearchPairingsFragment searchPairingsFragment = this.fragment;
        // The event's tradingMode must not be null, since ordinal is called on it.
        TradingMode accountType = switchTradingModeEvent.tradingMode;
        // Switching to the first trading mode closes this screen.
        if (accountType.ordinal() == 0) {
            searchPairingsFragment.getMainActivity().popUpFragment();
        }
        return kotlin.Unit.INSTANCE;
    }
}
