/*
 * Prints the stack trace of each error passed in and returns Unit. Its shared INSTANCE handles
 * errors from the mark-price subscription in FuturesViewModel.
 */
package app.binance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MarkPriceErrorLogger extends Lambda implements Function1 {
    public static final MarkPriceErrorLogger INSTANCE = new MarkPriceErrorLogger();

    @Override
    public Object invoke(Object obj) {
        ((Throwable) obj).printStackTrace();
        return Unit.INSTANCE;
    }

    public MarkPriceErrorLogger() {
        super(1);
    }
}
