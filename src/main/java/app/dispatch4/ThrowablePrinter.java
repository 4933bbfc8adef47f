/*
 * A Kotlin function of one argument that treats the argument as a Throwable, prints its stack
 * trace to standard error and returns Unit. Any other argument type fails the cast.
 */
package app.dispatch4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowablePrinter extends Lambda implements Function1 {
    public static final ThrowablePrinter instance = new ThrowablePrinter();

    public ThrowablePrinter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Throwable) obj).printStackTrace();
        return Unit.INSTANCE;
    }
}
