/*
 * Prints the stack trace of each error passed in and returns Unit. Its shared INSTANCE handles
 * errors from the leverage-update subscription in FuturesViewModel.
 */
package app.binance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LeverageErrorLogger extends Lambda implements Function1 {
    public static final LeverageErrorLogger INSTANCE = new LeverageErrorLogger();

    @Override
    public Object invoke(Object throwable) {
        Throwable error = (Throwable) throwable;
        error.printStackTrace();
        return Unit.INSTANCE;
    }

    public LeverageErrorLogger() {
        super(1);
    }
}
