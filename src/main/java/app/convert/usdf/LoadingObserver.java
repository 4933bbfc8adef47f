/*
 * Forwards each emitted loading flag to the main activity's showLoad and keeps no state of its own
 * besides the fragment reference.
 */
package app.convert.usdf;

import com.obderen.android.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoadingObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ConvertSmallBalancesFragment fragment;

    public LoadingObserver(ConvertSmallBalancesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Boolean isLoading) {
        MainActivity mainActivity = this.fragment.getMainActivity();
        // A null flag throws here, before it reaches showLoad.
        Intrinsics.checkNotNullExpressionValue(isLoading, "it");
        mainActivity.showLoad(isLoading);
        return Unit.INSTANCE;
    }
}
