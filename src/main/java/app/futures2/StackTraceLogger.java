/*
 * Stateless error callback that prints a received Throwable's stack trace to standard error,
 * shared through a single INSTANCE because it holds no fields.
 */
package app.futures2;

public final class StackTraceLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    public StackTraceLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
        th.printStackTrace();
        return kotlin.Unit.INSTANCE;
    }
}
