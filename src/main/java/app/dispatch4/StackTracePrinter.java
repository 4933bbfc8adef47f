/*
 * A Kotlin one-argument function that casts its argument to Throwable, prints its stack trace to
 * standard error and returns Unit. An argument that is not a Throwable throws ClassCastException.
 */
package app.dispatch4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StackTracePrinter extends Lambda implements Function1 {
    public static final StackTracePrinter instance = new StackTracePrinter();

    public StackTracePrinter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Throwable) obj).printStackTrace();
        return Unit.INSTANCE;
    }
}
