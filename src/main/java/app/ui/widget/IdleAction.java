/*
 * Zero-argument function whose invoke has no effect beyond returning Unit; callers can share the
 * static instance.
 */
package app.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IdleAction extends Lambda implements Function0 {
    public static final IdleAction instance = new IdleAction();

    public IdleAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
