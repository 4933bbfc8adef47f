/*
 * Convert-button action: it logs a tap event labelled "Convert small balance" against the screen,
 * then asks the view model to load products for the ids currently in the screen's
 * selectedPositions.
 */
package app.convert;

import app.events.AppEventHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

public final class ConvertAction extends Lambda implements Function0 {

    public final ConvertSmallBalancesFragment screen;

    public ConvertAction(final ConvertSmallBalancesFragment screen) {
        super(0);
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        AppEventHelper.logTapEvent(this.screen, "Convert small balance");
        ConvertSmallBalancesFragment screen = this.screen;
        screen.getViewModel().loadProducts(this.screen.selectedPositions);
        return Unit.INSTANCE;
    }
}
