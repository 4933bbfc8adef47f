package app.ui.binding2;

import com.obderen.android.module.future.ui.customview.ObderenChartView;

import fu.l_2;

import st.n_2;

/**
 * Selects the chart's default interval when run. ChartChromeClient posts it 4000 ms after loading
 * reaches 100.
 */
public final class ChartRefreshTask extends l_2
    implements eu.a_2 {

    public final ObderenChartView chartView;

    public ChartRefreshTask(final ObderenChartView chart) {
        super(0);
        chartView = chart;
    }

    @Override
    public final Object d() {
        final ObderenChartView chart = chartView;

        chart.selectDefaultInterval();

        return n_2.a;
    }
}
