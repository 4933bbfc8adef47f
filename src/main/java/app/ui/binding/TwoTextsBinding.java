/*
 * View binding holder for two text views: the first argument becomes title and the root getRoot
 * returns, the second becomes subtitle.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    public TwoTextsBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.title = textView;
        this.subtitle = textView2;
    }

    @Override
    public TextView getRoot() {
        return title;
    }
}
