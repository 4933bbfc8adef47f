/*
 * Binds a layout whose only required child is a progress image: bind finds it by ID and wraps it
 * together with the root, which must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obderen.android.gl.R;

public final class ProgressImageBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageView progressImage;
    public final ConstraintLayout rootView;

    public ProgressImageBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView) {
        this.rootView = constraintLayout;
        this.progressImage = appCompatImageView;
    }

    public static ProgressImageBinding bind(View view) {
        // A null result means the image is absent, and bind then throws with the image's resource
        // name instead of returning null.
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.img_progress);
        if (appCompatImageView != null) {
            // The cast runs only after the image was found, so a wrong root type shows up as
            // ClassCastException.
            return new ProgressImageBinding((ConstraintLayout) view, appCompatImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_progress)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
