/*
 * Refresh action. With products selected it resubmits them to the view model; otherwise it writes
 * a zero total itself. In both cases it then updates the select-all state.
 */
package app.convert;

import app.ui.widget.ViewUtilsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function0 {

    public final ConvertSmallBalancesFragment screen;

    public RefreshAction(final ConvertSmallBalancesFragment screen) {
        super(0);
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        if (!this.screen.selectedPositions.isEmpty()) {
            this.screen.getViewModel().submitProducts(this.screen.selectedPositions, false);
        } else {
            // An empty selection never reaches the view model, so the total is formatted locally
            // as 0.0, rounded down to the screen's decimals.
            this.screen.getBinding().totalAmount.setText(ViewUtilsKt.formatDecimalDown(0.0, this.screen.decimals));
        }
        this.screen.updateSelectAllState();
        return Unit.INSTANCE;
    }
}
