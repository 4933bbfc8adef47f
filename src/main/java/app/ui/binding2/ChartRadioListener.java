/*
 * Forwards a radio group's selection change to the chart view: the checked button's tag, turned
 * into a string, becomes the interval passed to setChartInterval.
 */
package app.ui.binding2;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obderen.android.module.future.ui.customview.ObderenChartView;

import kotlin.jvm.internal.Intrinsics;

public final class ChartRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ObderenChartView chartView;

    public ChartRadioListener(final ObderenChartView chart) {
        chartView = chart;
    }

    @Override
    public final void onCheckedChanged(
            final RadioGroup group,
            final int checkedId
    ) {
        final ObderenChartView chart = chartView;

        Intrinsics.checkNotNullParameter(chart, "this$0");
        Intrinsics.checkNotNullParameter(group, "group");

        // The checked id must belong to a button in this group that carries a tag, because that
        // tag's text is the interval sent on.
        final RadioButton selectedView = (RadioButton) group.findViewById(checkedId);

        chart.setChartInterval(selectedView.getTag().toString());
    }
}
