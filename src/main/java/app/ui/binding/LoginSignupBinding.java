package app.ui.binding;

import android.view.View;

/**
 * A hand-made binding of six views that the futures
 * custom views (ObderenTradeRadioGroup, ObderenTradeTextField) build themselves; the first view is
 * the root, the others are kept in the order given.
 */
public final class LoginSignupBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;

    public LoginSignupBinding(View rootView, View secondView, View thirdView, View fourthView, View fifthView, View sixthView) {
        this.rootView = rootView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
