/*
 * View binding holder for a RelativeLayout and two text views; the layout is kept only in a
 * private root field that getRoot returns, while the texts are public, the first as primary and
 * the second as secondary.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LabelPairBinding implements androidx.viewbinding.ViewBinding {
    private android.view.View root;

    @NonNull
    public final TextView primary;
    @NonNull
    public final TextView secondary;

    public LabelPairBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
        @NonNull TextView textView2) {
        this.root = relativeLayout;
        this.primary = textView;
        this.secondary = textView2;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
