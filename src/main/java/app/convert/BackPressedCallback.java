/*
 * Back-press callback that starts enabled. On a press it disables itself, passes 0 to the
 * activity's bottom-bar visibility setter and pops the current fragment.
 */
package app.convert;

import androidx.activity.OnBackPressedCallback;

import kotlin.reflect.KProperty;

public final class BackPressedCallback extends OnBackPressedCallback {

    public final ConvertSmallBalancesFragment screen;

    public BackPressedCallback(final ConvertSmallBalancesFragment screen) {
        super(true);
        this.screen = screen;
    }

    @Override
    public final void handleOnBackPressed() {
        if (isEnabled()) {
            // Disabling before navigating means this handler acts once; the dispatcher skips
            // disabled callbacks on later presses.
            setEnabled(false);
            ConvertSmallBalancesFragment screen = this.screen;
            screen.getMainActivity().setVisibilityBtmBar(0);
            this.screen.getMainActivity().popUpFragment();
        }
    }
}
