/*
 * Shared one-argument function that prints the given Throwable's stack trace and returns Unit; a
 * non-Throwable argument throws ClassCastException.
 */
package app.client;

public final class PrintStackTraceLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final PrintStackTraceLambda instance = new PrintStackTraceLambda();

    public PrintStackTraceLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Throwable) obj).printStackTrace();
        return kotlin.Unit.INSTANCE;
    }
}
