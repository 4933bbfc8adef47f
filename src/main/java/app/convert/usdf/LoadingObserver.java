package app.convert.usdf;

import com.obderen.android.MainActivity;

import eu.Function1;
import fu.Intrinsics;
import fu.Lambda;
import st.Unit;

/**
 * Forwards each loading value to the activity's loading indicator; the value arrives untyped and
 * is cast to Boolean.
 */
public final class LoadingObserver extends Lambda implements Function1 {
    public final ConvertSmallBalancesFragment fragment;

    public LoadingObserver(ConvertSmallBalancesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean isLoading = (Boolean) p1;
        MainActivity mainActivity = this.fragment.getMainActivity();
        Intrinsics.f(isLoading, "it");
        mainActivity.showLoad(isLoading);
        return Unit.INSTANCE;
    }
}
