/*
 * Back-press callback that is registered already enabled. On a back press it disables itself,
 * calls setVisibilityBtmBar(0) and pops the current fragment through the main activity.
 */
package app.convert.usdf;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public final ConvertSmallBalancesFragment fragment;

    public BackPressCallback(ConvertSmallBalancesFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        if (isEnabled()) {
            // Once disabled, the dispatcher skips this callback, so later back presses go to other
            // handlers.
            setEnabled(false);
            ConvertSmallBalancesFragment fragment = this.fragment;
            fragment.getMainActivity().setVisibilityBtmBar(0);
            this.fragment.getMainActivity().popUpFragment();
        }
    }
}
