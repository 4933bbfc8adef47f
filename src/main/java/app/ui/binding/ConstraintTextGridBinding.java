/*
 * Holds a ConstraintLayout root with two plain views and eight text views, plus an int that
 * records which layout variant produced the binding. Everything is set once in the constructor and
 * never changes afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextGridBinding implements androidx.viewbinding.ViewBinding {
    // Which of the layouts sharing this binding was inflated.
    public final int layoutVariant;
    public final ConstraintLayout rootView;
    /**
     * Typed only as View, so callers must cast before using text or layout-specific features.
     */
    public final View firstView;
    public final View secondView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;

    /**
     * The variant 0 branch and the default branch both return rootView, so the root is the same
     * layout whatever value layoutVariant holds.
     */
    public final ConstraintLayout getRoot() {
        switch (layoutVariant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * layoutVariant is the last argument and is stored without a check, so any int is accepted.
     */
    public ConstraintTextGridBinding(ConstraintLayout constraintLayout, View view, View view2, TextView textView, TextView textView2, TextView textView3,
            TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = constraintLayout;
        this.firstView = view;
        this.secondView = view2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
        this.seventhText = textView7;
        this.eighthText = textView8;
    }

}
