/*
 * Holds a button, a check box and two text labels, and reports the button as its root view.
 */
package app.ui.binding;

import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

public final class CheckBoxButtonBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton button;
    public final CheckBox checkbox;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * The subtitle comes before the title in the argument list, so swapping the two text arguments
     * would silently swap the labels.
     */
    public CheckBoxButtonBinding(AppCompatButton appCompatButton, CheckBox checkBox, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.button = appCompatButton;
        this.checkbox = checkBox;
        this.subtitleText = appCompatTextView;
        this.titleText = appCompatTextView2;
    }

    @Override
    public AppCompatButton getRoot() {
        return button;
    }
}
