/*
 * Holds two buttons and reports the first one passed to the constructor as the root view.
 */
package app.ui.binding;

import android.widget.Button;

public final class TwoButtonBinding implements androidx.viewbinding.ViewBinding {
    public final Button firstButton;
    public final Button secondButton;

    public TwoButtonBinding(Button button, Button button2) {
        this.firstButton = button;
        this.secondButton = button2;
    }

    @Override
    public Button getRoot() {
        return firstButton;
    }
}
