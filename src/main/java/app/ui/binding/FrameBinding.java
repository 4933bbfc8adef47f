/*
 * View binding holder whose only view is a FrameLayout, stored in rootView and returned by
 * getRoot.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FrameBinding(@NonNull FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
