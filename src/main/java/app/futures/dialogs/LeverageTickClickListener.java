/*
 * Sets the leverage seek bar to a tick's value. When the value changes, the slider listener
 * refreshes the label and runs validation.
 */
package app.futures.dialogs;

import android.view.View;

public final class LeverageTickClickListener implements View.OnClickListener {
    public final LeverageDialog fragment;
    public final int progress;

    @Override
    public final void onClick(View v) {
        fragment.getBinding().leverageSeekBar.setProgress(progress);
    }

    public LeverageTickClickListener(LeverageDialog fragment, int progress) {
        this.fragment = fragment;
        this.progress = progress;
    }
}
