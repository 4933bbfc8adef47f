package app.convert.usdf;

import eu.Function0;
import fu.Lambda;
import st.Unit;

/**
 * Delegates to the activity's back handling instead of popping the fragment itself.
 */
public final class BackPressHandler extends Lambda implements Function0 {
    public final ConvertSmallBalancesFragment fragment;

    public BackPressHandler(ConvertSmallBalancesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.getMainActivity().onBackPressed();
        return Unit.INSTANCE;
    }
}
