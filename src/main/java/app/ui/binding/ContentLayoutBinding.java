package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The binding of the content part nested in RelativeContentBinding.
 */
public final class ContentLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;

    public ContentLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
