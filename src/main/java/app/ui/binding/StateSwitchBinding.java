/*
 * View binding holder that three constructors fill from three different layouts, recording in mode
 * which one ran: 1 for the ConstraintLayout-plus-three-texts form, 0 for the image form and 3 for
 * the four-TextView form. Every form takes a ConstraintLayout root, and the View and ViewGroup
 * typed fields absorb the varying child types.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StateSwitchBinding implements androidx.viewbinding.ViewBinding {

    // Which of the constructors created this binding
    public final int mode;
    @NonNull
    public final View contentView;
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final TextView label;
    @NonNull
    public final ViewGroup rootView;

    public StateSwitchBinding(@NonNull ConstraintLayout constraintLayout,
        @NonNull ConstraintLayout constraintLayout2,
        @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3,
        @NonNull AppCompatTextView appCompatTextView4) {
        // In this form the inner ConstraintLayout is contentView, and the three text views fill
        // label, firstView and secondView in that order.
        this.mode = 1;
        this.rootView = constraintLayout;
        this.contentView = constraintLayout2;
        this.label = appCompatTextView2;
        this.firstView = appCompatTextView3;
        this.secondView = appCompatTextView4;
    }

    public StateSwitchBinding(final ConstraintLayout rootView, final View firstView, final AppCompatImageView secondView, final AppCompatTextView label, final ConstraintLayout contentView) {
        this.mode = 0;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.label = label;
        this.contentView = contentView;
    }

    /**
     * Here the first TextView fills contentView, the second and third fill firstView and
     * secondView, and the fourth fills label.
     */
    public StateSwitchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.mode = 3;
        this.rootView = constraintLayout;
        this.contentView = textView;
        this.firstView = textView2;
        this.secondView = textView3;
        this.label = textView4;
    }

    /**
     * Every constructor stores a ConstraintLayout in rootView, so the cast succeeds whatever mode
     * holds; both switch branches return the same cast.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        switch (this.mode) {
            case 0: {
                return (ConstraintLayout)this.rootView;
            }
            default: {
                return (ConstraintLayout)this.rootView;
            }
        }
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
