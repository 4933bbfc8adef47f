/*
 * View binding holder for an icon and a text label with two constructors; the root depends on the
 * constructor, being the EditText in one and the image view in the other.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
    private android.view.View root;

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView label;

    /**
     * An EditText is a TextView, so the same object fills both root and label here.
     */
    public ImageTextBinding(@NonNull EditText editText, @NonNull AppCompatImageView appCompatImageView) {
        this.root = editText;
        this.label = editText;
        this.icon = appCompatImageView;
    }

    public ImageTextBinding(@NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView) {
        this.root = appCompatImageView;
        this.icon = appCompatImageView;
        this.label = appCompatTextView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
