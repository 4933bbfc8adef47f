/*
 * Error callback that prints the stack trace of the Throwable it is given. The shared INSTANCE is
 * the one passed to the asset loading subscription.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ThrowableLogger extends Lambda implements Function1 {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    public ThrowableLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ((Throwable) o).printStackTrace();
        return Unit.INSTANCE;
    }
}
