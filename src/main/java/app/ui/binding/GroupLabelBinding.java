/*
 * View binding holder for a container ViewGroup, a divider view and a text label, set once by the
 * constructor; getRoot returns the container, and its ViewGroup type accepts any group layout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class GroupLabelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ViewGroup container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;

    public GroupLabelBinding(@NonNull ViewGroup viewGroup, @NonNull View view,
        @NonNull TextView textView) {
        this.container = viewGroup;
        this.divider = view;
        this.label = textView;
    }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}
