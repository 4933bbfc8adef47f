/*
 * Pairs a button with a text view; getRoot returns the button itself rather than a containing
 * layout, so the button acts as the binding's root view.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

public final class ButtonTextBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton actionButton;
    public final AppCompatTextView text;

    public ButtonTextBinding(AppCompatButton appCompatButton, AppCompatTextView appCompatTextView) {
        this.actionButton = appCompatButton;
        this.text = appCompatTextView;
    }

    @Override
    public AppCompatButton getRoot() {
        return actionButton;
    }
}
