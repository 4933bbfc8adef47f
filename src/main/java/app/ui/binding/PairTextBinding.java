/*
 * Holds two text views and reports the first constructor argument, which is stored as secondText,
 * as its root.
 */
package app.ui.binding;

import android.widget.TextView;

public final class PairTextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView secondText;
    public final TextView firstText;

    public PairTextBinding(TextView textView, TextView textView2) {
        this.secondText = textView;
        this.firstText = textView2;
    }

    @Override
    public TextView getRoot() {
        return secondText;
    }
}
