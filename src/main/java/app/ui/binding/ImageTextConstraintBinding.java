/*
 * Holds an icon and a text view under a ConstraintLayout that getRoot returns; all three are set
 * once by the constructor.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextConstraintBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView icon;
    public final AppCompatTextView text;

    /**
     * The root must be passed first, followed by the icon and then the text, in that order.
     */
    public ImageTextConstraintBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.icon = appCompatImageView;
        this.text = appCompatTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
