/*
 * Callback that takes no arguments and hands a back press to the host activity of the held
 * conversion screen. It returns Unit so that Kotlin code can call it as a function.
 */
package app.convert;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

public final class BackPressAction extends Lambda implements Function0 {

    public final ConvertSmallBalancesFragment screen;

    public BackPressAction(final ConvertSmallBalancesFragment screen) {
        super(0);
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ConvertSmallBalancesFragment screen = this.screen;
        // The activity is fetched at call time rather than stored, so it must still be attached
        // when this runs.
        screen.getMainActivity().onBackPressed();
        return Unit.INSTANCE;
    }
}
