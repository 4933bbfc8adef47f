/*
 * Trading-mode event callback: when the new mode is LIVE it pops the current fragment from the
 * main activity, and it ignores every other mode; each call returns Unit.
 */
package app.trade.ui;

import com.obderen.android.MainActivity;

import app.event.SwitchTradingModeEvent;
import trading.TradingMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LiveModeHandler extends Lambda<Unit> implements Function1<SwitchTradingModeEvent, Unit> {
    public final TradeFragment fragment;

    public LiveModeHandler(TradeFragment tradeFragment) {
        super(1);
        this.fragment = tradeFragment;
    }

    @Override
    public Unit invoke(SwitchTradingModeEvent event) {
        if (event.tradingMode == TradingMode.LIVE) {
            this.fragment.getMainActivity().popUpFragment();
        }
        return Unit.INSTANCE;
    }
}
