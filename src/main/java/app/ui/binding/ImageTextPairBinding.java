/*
 * Holds an image and two text views inside a ConstraintLayout root that getRoot returns.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextPairBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * firstText gets the first text argument and secondText the second; the fields use plain
     * ImageView and TextView types, so any subclass fits.
     */
    public ImageTextPairBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.firstText = textView;
        this.secondText = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
