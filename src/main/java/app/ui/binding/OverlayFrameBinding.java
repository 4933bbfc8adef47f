package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class OverlayFrameBinding implements c2.a_2 {
    @NonNull
    public final FrameLayout frame;

    /**
     * frame takes the second argument. The first argument is a RelativeLayout.
     */
    public OverlayFrameBinding(@NonNull RelativeLayout relativeLayout,
        @NonNull FrameLayout frameLayout) {
        this.frame = frameLayout;
    }

}
