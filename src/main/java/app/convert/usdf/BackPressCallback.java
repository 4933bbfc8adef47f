package app.convert.usdf;

import androidx.activity.j_2;

public final class BackPressCallback extends j_2 {
    public final ConvertSmallBalancesFragment fragment;

    public BackPressCallback(ConvertSmallBalancesFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        // The flag is cleared before popping, so a repeated call does nothing until the flag is
        // set again.
        if (a) {
            a = false;
            ConvertSmallBalancesFragment fragment = this.fragment;
            fragment.getMainActivity().setVisibilityBtmBar(0);
            this.fragment.getMainActivity().popUpFragment();
        }
    }
}
