package app.convert;

import androidx.activity.j_2;

import kotlin.reflect.KProperty;

/**
 * Back handling for the small-balance screen. It brings the bottom bar back and pops the fragment.
 */
public final class BackPressedCallback extends j_2 {

    public final ConvertSmallBalancesFragment screen;

    public BackPressedCallback(final ConvertSmallBalancesFragment screen) {
        super(true);
        this.screen = screen;
    }

    @Override
    public final void a() {
        // The inherited flag is cleared before popping, so a second back press runs nothing here.
        // In setVisibilityBtmBar, 0 is View.VISIBLE.
        if (a) {
            a = false;
            ConvertSmallBalancesFragment screen = this.screen;
            KProperty<Object>[] delegatedProperties = ConvertSmallBalancesFragment.delegatedProperties;
            screen.getMainActivity().setVisibilityBtmBar(0);
            this.screen.getMainActivity().popUpFragment();
        }
    }
}
