/*
 * Does nothing when invoked except return Unit; one static instance is available to callers
 * needing an empty zero-argument callback.
 */
package app.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SilentAction extends Lambda implements Function0 {
    public static final SilentAction instance = new SilentAction();

    public SilentAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
