/*
 * Holds left and right images and a text view under a ConstraintLayout root, all set once in the
 * constructor.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoImagesTextBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout rootView;
    public final AppCompatTextView text;

    /**
     * The left icon comes before the right icon in the arguments, so swapping them would mirror
     * the two images without any error.
     */
    public TwoImagesTextBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
        this.text = appCompatTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
