/*
 * No-argument function object that passes a back action to the main activity's onBackPressed and
 * returns Unit. It holds no state besides the fragment reference.
 */
package app.convert.usdf;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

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
