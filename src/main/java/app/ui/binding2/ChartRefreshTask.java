/*
 * Wraps a chart view in a no-argument function that asks it to select its default interval and
 * returns Unit; the chrome client posts it four seconds after loading reaches 100 percent.
 */
package app.ui.binding2;

import com.obderen.android.module.future.ui.customview.ObderenChartView;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ChartRefreshTask extends Lambda
    implements kotlin.jvm.functions.Function0 {

    public final ObderenChartView chartView;

    public ChartRefreshTask(final ObderenChartView chart) {
        super(0);
        chartView = chart;
    }

    @Override
    public final Object invoke() {
        final ObderenChartView chart = chartView;

        chart.selectDefaultInterval();

        return Unit.INSTANCE;
    }
}
