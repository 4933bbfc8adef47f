/*
 * Mirrors the leverage slider into the "Nx" label on every change and asks `LeverageDialog` to
 * validate it. It passes the maximum allowed leverage held in `leverageHolder`.
 */
package app.futures.dialogs;

import android.widget.SeekBar;

import app.events.AppEventHelper;

import kotlin.jvm.internal.Ref;

public final class LeverageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LeverageDialog fragment;
    public final Ref.IntRef leverageHolder;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This logs on every change, including ones made by code such as preset or tick clicks,
        // since `fromUser` is not checked.
        AppEventHelper.logTapEvent(fragment, "Changed Futures Leverage Slider");
        fragment.getBinding().leverageText.setText(
                new StringBuilder()
                        .append(seekBar != null ? Integer.valueOf(seekBar.getProgress()) : null)
                        .append('x')
                        .toString());
        // The dialog gets a null progress when the seek bar is null; the limit is passed as it
        // stands.
        fragment.validateLeverage(seekBar != null ? Integer.valueOf(seekBar.getProgress()) : null, leverageHolder.element);
    }

    public LeverageSeekBarListener(LeverageDialog fragment, Ref.IntRef leverageHolder) {
        this.fragment = fragment;
        this.leverageHolder = leverageHolder;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
