package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RelativeRootBinding implements c2.a_2 {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The relative layout is itself the root of this binding.
     */
    public RelativeRootBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

}
