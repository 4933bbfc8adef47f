/*
 * Holds a root and three children for several layouts that share one binding, and records which
 * layout in layoutVariant. The generic constructor accepts any variant number, while the two
 * ConstraintLayout constructors set it to 0 and 3. getRoot and getConstraintRoot both return the
 * same root object, each cast according to its own rules.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RelativeOverlayBinding implements androidx.viewbinding.ViewBinding {
    // Which of the layouts sharing this binding was inflated.
    public final int layoutVariant;
    public final ViewGroup rootView;
    /**
     * Typed as View so that each constructor can store a different kind of child here.
     */
    public final View primaryText;
    public final View secondaryView;
    public final View icon;

    /**
     * layoutVariant is taken as given, so a caller passing 2 must supply a RelativeLayout root for
     * getRoot's cast to succeed.
     */
    public RelativeOverlayBinding(ViewGroup viewGroup, View view, View view2, View view3, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = viewGroup;
        this.primaryText = view;
        this.secondaryView = view2;
        this.icon = view3;
    }

    /**
     * Only variant 2's root is cast to RelativeLayout. The others, such as the ConstraintLayout of
     * either ConstraintLayout constructor, come back as they are.
     */
    public final View getRoot() {
        switch (layoutVariant) {
            case 2:
                return (RelativeLayout) rootView;
            default:
                return rootView;
        }
    }

    /**
     * Casts to ConstraintLayout in every branch, so it succeeds only when the root really is one,
     * as it is with both ConstraintLayout constructors.
     */
    public final ConstraintLayout getConstraintRoot() {
        switch (layoutVariant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * Sets variant 0; here secondaryView holds a text view and icon holds an image.
     */
    public RelativeOverlayBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2) {
        this.layoutVariant = 0;
        this.rootView = constraintLayout;
        this.primaryText = textView;
        this.icon = imageView;
        this.secondaryView = textView2;
    }

    /**
     * Sets variant 3; secondaryView holds a nested ConstraintLayout, and primaryText takes the
     * last argument.
     */
    public RelativeOverlayBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView) {
        this.layoutVariant = 3;
        this.rootView = constraintLayout;
        this.secondaryView = constraintLayout2;
        this.icon = imageView;
        this.primaryText = textView;
    }

}
