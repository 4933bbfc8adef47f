/*
 * View binding holder for a button, a ConstraintLayout and title and subtitle text views, each set
 * once in the constructor. getRoot returns the ConstraintLayout, not the button, so callers attach
 * or measure the layout as the root.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonConstraintBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    public ButtonConstraintBinding(@NonNull AppCompatButton appCompatButton,
        @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView,
        @NonNull AppCompatTextView appCompatTextView2) {
        // Constructor order is button, layout, title, subtitle; the two text views share a type,
        // so swapping them at a call site compiles but binds the wrong labels.
        this.button = appCompatButton;
        this.rootView = constraintLayout;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
