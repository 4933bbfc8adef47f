/*
 * View binding holder for a button and two text views, each filled once by the constructor;
 * getRoot reports the button itself as the root view, and the two labels are reachable only
 * through their public fields.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

public final class ActionButtonLabelsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;

    public ActionButtonLabelsBinding(@NonNull AppCompatButton appCompatButton,
        @NonNull AppCompatTextView appCompatTextView,
        @NonNull AppCompatTextView appCompatTextView2) {
        this.actionButton = appCompatButton;
        this.labelOne = appCompatTextView;
        this.labelTwo = appCompatTextView2;
    }

    @Override
    public AppCompatButton getRoot() {
        return actionButton;
    }
}
