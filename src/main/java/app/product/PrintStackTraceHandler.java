/*
 * Shared, stateless error callback that prints the stack trace of the Throwable it receives;
 * FuturesConfigCallback uses it for the follow-up config request.
 */
package app.product;

import kotlin.Unit;

public final class PrintStackTraceHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final PrintStackTraceHandler INSTANCE = new PrintStackTraceHandler();

    public PrintStackTraceHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Throwable) obj).printStackTrace();
        return Unit.INSTANCE;
    }
}
