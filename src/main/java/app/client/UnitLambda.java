/*
 * Shared one-argument function that ignores its argument and returns Unit, usable as a do-nothing
 * callback.
 */
package app.client;

public final class UnitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final UnitLambda instance = new UnitLambda();

    public UnitLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return kotlin.Unit.INSTANCE;
    }
}
