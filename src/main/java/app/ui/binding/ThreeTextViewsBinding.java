/*
 * View binding holder for text views: the first three constructor arguments fill first, second and
 * third in order, and getRoot returns first. All share the TextView type, so call-site order
 * decides the mapping.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ThreeTextViewsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView first;
    @NonNull
    public final TextView second;
    @NonNull
    public final TextView third;

    public ThreeTextViewsBinding(@NonNull TextView textView, @NonNull TextView textView2,
        @NonNull TextView textView3, @NonNull TextView textView4) {
        this.first = textView;
        this.second = textView2;
        this.third = textView3;
    }

    @Override
    public TextView getRoot() {
        return first;
    }
}
