/*
 * View binding holder for a RelativeLayout and a FrameLayout; the RelativeLayout is kept privately
 * and returned by getRoot, while the FrameLayout is public as frame.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class OverlayFrameBinding implements androidx.viewbinding.ViewBinding {
    private android.view.View root;

    @NonNull
    public final FrameLayout frame;

    public OverlayFrameBinding(@NonNull RelativeLayout relativeLayout,
        @NonNull FrameLayout frameLayout) {
        this.root = relativeLayout;
        this.frame = frameLayout;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
