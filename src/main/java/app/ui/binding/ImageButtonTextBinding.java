/*
 * Holds an image, a button and a text view, with the image returned as the root view.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ImageButtonTextBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageView leftIcon;
    public final AppCompatButton button;
    public final AppCompatTextView text;

    /**
     * Each argument goes to the field at the same position; nothing is looked up or checked for
     * null.
     */
    public ImageButtonTextBinding(AppCompatImageView appCompatImageView, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView) {
        this.leftIcon = appCompatImageView;
        this.button = appCompatButton;
        this.text = appCompatTextView;
    }

    @Override
    public AppCompatImageView getRoot() {
        return leftIcon;
    }
}
