package app.futures2;

import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.obderen.android.module.future.ui.customview.ObderenChartView;

import app.ui.binding.FragmentFuturesChartBinding;

public final class ChartSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FuturesChartFragment fragment;

    public ChartSeekBarListener(FuturesChartFragment futuresChartFragment) {
        this.fragment = futuresChartFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fu.k_2.g(seekBar, "seekBar");
        FuturesChartFragment fragment = this.fragment;
        FragmentFuturesChartBinding binding = fragment.binding;
        // The binding is null when there is no view; this path ends in an exception and is not
        // skipped.
        if (binding == null) {
            fu.k_2.o("binding");
            throw null;
        }
        ObderenChartView chartView = binding.chartView;
        FragmentActivity activity = fragment.requireActivity();
        fu.k_2.f(activity, "requireActivity()");
        // Every progress change is forwarded, whether from the user or set in code.
        // requireActivity throws if detached.
        chartView.updateProgress(progress, activity);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Only progress changes matter; touch start and stop need no handling.
        fu.k_2.g(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        fu.k_2.g(seekBar, "seekBar");
    }
}
