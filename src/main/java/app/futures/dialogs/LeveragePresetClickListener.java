/*
 * Sets the leverage seek bar to a preset value. When the value changes, the seek bar's change
 * listener updates the label and runs validation.
 */
package app.futures.dialogs;

import android.view.View;

public final class LeveragePresetClickListener implements View.OnClickListener {
    public final LeverageDialog fragment;
    public final int progress;

    @Override
    public final void onClick(View v) {
        fragment.getBinding().leverageSeekBar.setProgress(progress);
    }

    public LeveragePresetClickListener(LeverageDialog fragment, int progress) {
        this.fragment = fragment;
        this.progress = progress;
    }
}
