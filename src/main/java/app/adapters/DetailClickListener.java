package app.adapters;

import android.app.Dialog;
import android.view.View;

import dialog.DialogHelper;

/**
 * The other button of DialogHelper's two-choice dialog (ClickHandler's default kind is the first):
 * the dialog is dismissed, then the callback's onCancel runs.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DetailClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = (Dialog) this.first;
        DialogHelper.DialogCallback callback = (DialogHelper.DialogCallback) this.second;
        dialog.dismiss();
        callback.onCancel();
    }
}
