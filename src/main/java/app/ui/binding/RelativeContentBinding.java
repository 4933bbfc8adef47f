/*
 * View binding holder for a RelativeLayout root, a nested ContentLayoutBinding and a second
 * RelativeLayout stored as footer; getRoot returns the first layout, and the nested binding's
 * views are reached through content.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RelativeContentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ContentLayoutBinding content;
    @NonNull
    public final RelativeLayout footer;
    @NonNull
    public final RelativeLayout rootView;

    public RelativeContentBinding(@NonNull RelativeLayout relativeLayout,
        @NonNull ContentLayoutBinding contentLayoutBinding,
        @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.content = contentLayoutBinding;
        this.footer = relativeLayout2;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
