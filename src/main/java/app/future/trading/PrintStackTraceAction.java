/*
 * Error callback that prints the received Throwable's stack trace and returns Unit. Its single
 * INSTANCE is shared because it keeps no state.
 */
package app.future.trading;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PrintStackTraceAction extends Lambda implements Function1 {
    public static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    public PrintStackTraceAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Throwable) obj).printStackTrace();
        return Unit.INSTANCE;
    }
}
