/*
 * Holds two buttons and two text views; the first constructor argument, stored as secondButton, is
 * the root.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

public final class TwoButtonsTextBinding implements androidx.viewbinding.ViewBinding {
    public final Button secondButton;
    public final AppCompatTextView secondText;
    public final Button firstButton;
    public final AppCompatTextView firstText;

    /**
     * The second-named views come first in the arguments: the button and text of the second pair,
     * then the button and text of the first.
     */
    public TwoButtonsTextBinding(Button button, AppCompatTextView appCompatTextView, Button button2, AppCompatTextView appCompatTextView2) {
        this.secondButton = button;
        this.secondText = appCompatTextView;
        this.firstButton = button2;
        this.firstText = appCompatTextView2;
    }

    @Override
    public Button getRoot() {
        return secondButton;
    }
}
