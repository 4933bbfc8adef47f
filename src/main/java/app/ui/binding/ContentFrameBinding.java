/*
 * View binding holder for a single FrameLayout, which is both its only field and the root returned
 * by getRoot.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class ContentFrameBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout frame;

    public ContentFrameBinding(@NonNull FrameLayout frameLayout) {
        this.frame = frameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return frame;
    }
}
