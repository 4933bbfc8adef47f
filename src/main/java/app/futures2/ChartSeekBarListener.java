/*
 * Saves the futures chart height whenever a seek bar moves, by handing the new progress and the
 * host activity to the chart view of the fragment this listener was built with. Only progress
 * changes do any work; the touch-tracking callbacks just check their argument.
 */
package app.futures2;

import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.obderen.android.module.future.ui.customview.ObderenChartView;

import com.obderen.android.databinding.FragmentFuturesChartBinding;

public final class ChartSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FuturesChartFragment fragment;

    public ChartSeekBarListener(FuturesChartFragment futuresChartFragment) {
        this.fragment = futuresChartFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        FuturesChartFragment fragment = this.fragment;
        FragmentFuturesChartBinding binding = fragment.binding;
        // A null binding means the fragment's view is not set up; the Kotlin helper always throws
        // here, so throw null is never reached.
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ObderenChartView chartView = binding.chart;
        // requireActivity throws if the fragment is not attached to an activity.
        FragmentActivity activity = fragment.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        chartView.saveChartHeight(progress, activity);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
