/*
 * View binding holder for a single RelativeLayout, stored in rootView and returned by getRoot.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RelativeRootBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public RelativeRootBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
