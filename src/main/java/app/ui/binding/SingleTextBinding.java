/*
 * Wraps a single text view that is both the only field and the root that getRoot returns.
 */
package app.ui.binding;

import android.widget.TextView;

public final class SingleTextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView rootView;

    public SingleTextBinding(TextView textView) {
        this.rootView = textView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
