package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RelativeWrapperBinding implements c2.a_2 {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The relative layout is the root of this binding.
     */
    public RelativeWrapperBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

}
