package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The binding of a list's header, whose root RecyclerListBinding takes as its own.
 */
public final class RecyclerHeaderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;

    public RecyclerHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
