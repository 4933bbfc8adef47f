/*
 * View binding holder for a text view and a LinearLayout; getRoot returns the text view, not the
 * layout, and the layout is reached through container.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextLinearBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView text;

    public TextLinearBinding(@NonNull TextView textView, @NonNull LinearLayout linearLayout) {
        this.text = textView;
        this.container = linearLayout;
    }

    @Override
    public TextView getRoot() {
        return text;
    }
}
