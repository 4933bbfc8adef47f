/*
 * Shared singleton callback that accepts a FeeEvent, does nothing with it and returns Unit.
 */
package app.trade.ui;

import app.presenter.FeeEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpHandler extends Lambda<Unit> implements Function1<FeeEvent, Unit> {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    public NoOpHandler() {
        super(1);
    }

    @Override
    public Unit invoke(FeeEvent it) {
        return Unit.INSTANCE;
    }
}
