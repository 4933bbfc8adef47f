/*
 * Handles a chart tap. If the chart container is already visible, it resets the fragment's refresh
 * state. Otherwise it ticks the chart toggle and makes the container visible.
 */
package futures.ui;

import android.view.View;

import app.model2.InstrumentBinance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleChartLambda extends Lambda<Unit> implements Function1<InstrumentBinance, Unit> {
    public final FuturesFragment fragment;

    public ToggleChartLambda(FuturesFragment futuresFragment) {
        super(1);
        this.fragment = futuresFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(InstrumentBinance instrumentBinance) {
        FuturesFragment futuresFragment = this.fragment;
        // Only VISIBLE counts as shown, so both GONE and INVISIBLE lead to showing the chart.
        if (futuresFragment.getBinding().chartContainer.getVisibility() == View.VISIBLE) {
            futuresFragment.resetRefreshState();
        } else {
            futuresFragment.getBinding().chartToggle.setChecked(true);
            futuresFragment.getBinding().chartContainer.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
