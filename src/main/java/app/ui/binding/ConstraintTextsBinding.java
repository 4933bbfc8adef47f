/*
 * Holds a ConstraintLayout root and three child views, with two constructors for layouts whose
 * children have different types.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextsBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final View end;
    public final View centerText;
    public final TextView start;

    /**
     * In this constructor end and centerText may be any View; only start must be a TextView.
     */
    public ConstraintTextsBinding(ConstraintLayout constraintLayout, View view, View view2, TextView textView) {
        this.rootView = constraintLayout;
        this.end = view;
        this.centerText = view2;
        this.start = textView;
    }

    /**
     * The argument order differs from the first constructor: start comes first here, then end,
     * then centerText, all as text views.
     */
    public ConstraintTextsBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.start = appCompatTextView;
        this.end = appCompatTextView2;
        this.centerText = appCompatTextView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
