/*
 * Observer for a Boolean loading flag. It forwards each value to the host activity's showLoad, so
 * the activity shows or hides its loading indicator as the flag changes.
 */
package app.convert;

import com.obderen.android.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

public final class LoadingObserver extends Lambda implements Function1 {

    public final ConvertSmallBalancesFragment screen;

    public LoadingObserver(final ConvertSmallBalancesFragment screen) {
        super(1);
        this.screen = screen;
    }

    @Override
    public Object invoke(Object obj) {
        Boolean loading = (Boolean) obj;
        MainActivity activity = this.screen.getMainActivity();
        // A null flag throws a NullPointerException here, before showLoad is called.
        Intrinsics.checkNotNullExpressionValue(loading, "it");
        activity.showLoad(loading);
        return Unit.INSTANCE;
    }
}
