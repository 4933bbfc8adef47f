/*
 * View binding holder for an image, a FrameLayout, a ConstraintLayout and a RelativeLayout, all
 * set once by the constructor; getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconFrameBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout innerLayout;
    @NonNull
    public final ConstraintLayout rootView;

    public IconFrameBinding(@NonNull ImageView imageView, @NonNull FrameLayout frameLayout,
        @NonNull ConstraintLayout constraintLayout,
        @NonNull RelativeLayout relativeLayout) {
        // Constructor order is image, frame, root layout, inner layout, which differs from the
        // field order, so call sites must follow the parameter list.
        this.icon = imageView;
        this.frame = frameLayout;
        this.rootView = constraintLayout;
        this.innerLayout = relativeLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
