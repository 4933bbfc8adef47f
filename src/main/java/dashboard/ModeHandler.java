/*
 * Applies the trading mode carried by a switch-mode event to the owning dashboard fragment.
 * Nothing else in the event is used, and the function returns Unit.
 */
package dashboard;

import app.event.SwitchTradingModeEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ModeHandler extends Lambda<Unit> implements Function1<SwitchTradingModeEvent, Unit> {
    public final DashboardFragment owner;

    public ModeHandler(DashboardFragment dashboardFragment) {
        super(1);
        this.owner = dashboardFragment;
    }

    @Override
    public final Unit invoke(SwitchTradingModeEvent switchTradingModeEvent) {
        this.owner.applyTradingMode(switchTradingModeEvent.tradingMode);
        return Unit.INSTANCE;
    }
}
