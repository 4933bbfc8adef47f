/*
 * View binding holder for a button with title and subtitle text views, set once by the
 * constructor; getRoot returns the button.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

public final class ButtonWithTextsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    public ButtonWithTextsBinding(@NonNull AppCompatButton appCompatButton,
        @NonNull AppCompatTextView appCompatTextView,
        @NonNull AppCompatTextView appCompatTextView2) {
        // The first text view argument becomes titleText and the second subtitleText; both share a
        // type, so only call-site order keeps them apart.
        this.button = appCompatButton;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    @Override
    public AppCompatButton getRoot() {
        return button;
    }
}
