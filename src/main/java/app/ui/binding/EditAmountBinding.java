/*
 * Holds an editable amount field, an icon and two labels, with the root view kept private and
 * exposed only through getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditAmountBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The field is private and not final, so getRoot is the only way to reach the root from
     * outside.
     */
    private android.view.View root;

    public final View editText;
    public final AppCompatImageView icon;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /**
     * root takes the first layout, and the edit text is kept only as a View, so callers must cast
     * it back to read or change its text.
     */
    public EditAmountBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatEditText appCompatEditText, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.editText = appCompatEditText;
        this.icon = appCompatImageView;
        this.subtitle = appCompatTextView;
        this.title = appCompatTextView2;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
