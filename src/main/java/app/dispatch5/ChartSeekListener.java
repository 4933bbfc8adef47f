/*
 * Forwards seek bar movement to the spot chart fragment, so each progress change is saved as the
 * chart height. Start and stop of touch tracking do nothing beyond the non-null check.
 */
package app.dispatch5;

import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class ChartSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SpotChartFragment fragment;

    public ChartSeekListener(SpotChartFragment spotChartFragment) {
        this.fragment = spotChartFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // This runs on every progress change, including ones made in code, because fromUser is
        // never checked. The fragment must still be attached, since requireActivity is called each
        // time.
        this.fragment.getBinding().chart.saveChartHeight(progress, this.fragment.requireActivity());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
