/*
 * Kotlin one-argument function that prints a throwable's stack trace and returns Unit. The shared
 * INSTANCE can serve wherever a throwable handler is expected.
 */
package dashboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {
        super(1);
    }

    @Override
    public final Unit invoke(Throwable throwable) {
        throwable.printStackTrace();
        return Unit.INSTANCE;
    }
}
