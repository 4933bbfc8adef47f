/*
 * Prints the stack trace of each error passed in and returns Unit. Its shared INSTANCE handles
 * errors from the last-price subscription in FuturesViewModel.
 */
package app.binance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LastPriceErrorLogger extends Lambda implements Function1 {
    public static final LastPriceErrorLogger INSTANCE = new LastPriceErrorLogger();

    @Override
    public Object invoke(Object error) {
        ((Throwable) error).printStackTrace();
        return Unit.INSTANCE;
    }

    public LastPriceErrorLogger() {
        super(1);
    }
}
