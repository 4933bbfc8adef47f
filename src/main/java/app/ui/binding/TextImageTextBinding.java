/*
 * Holds two text views around an image, with the first constructor argument, stored as secondText,
 * returned as the root.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class TextImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatTextView secondText;
    public final AppCompatImageView icon;
    public final AppCompatTextView firstText;

    /**
     * The last argument becomes firstText, so the text arguments run second-then-first.
     */
    public TextImageTextBinding(AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2) {
        this.secondText = appCompatTextView;
        this.icon = appCompatImageView;
        this.firstText = appCompatTextView2;
    }

    @Override
    public AppCompatTextView getRoot() {
        return secondText;
    }
}
