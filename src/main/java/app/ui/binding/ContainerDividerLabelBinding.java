/*
 * View binding holder for a container, a divider and a label, with two constructors for different
 * layouts; getRoot returns the container in both cases.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerDividerLabelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ViewGroup container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;

    public ContainerDividerLabelBinding(@NonNull ViewGroup viewGroup, @NonNull View view,
        @NonNull TextView textView) {
        this.container = viewGroup;
        this.divider = view;
        this.label = textView;
    }

    /**
     * In this form the second TextView is stored as divider, which the View-typed field allows,
     * and the first TextView is the label.
     */
    public ContainerDividerLabelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
        @NonNull TextView textView2) {
        this.container = constraintLayout;
        this.label = textView;
        this.divider = textView2;
    }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}
