/*
 * Prints the stack trace of each error passed in and returns Unit. Its shared INSTANCE handles
 * errors from the throttled book-ticker subscription in FuturesViewModel.
 */
package app.binance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookTickerErrorLogger extends Lambda implements Function1 {
    public static final BookTickerErrorLogger INSTANCE = new BookTickerErrorLogger();

    @Override
    public Object invoke(Object obj) {
        ((Throwable) obj).printStackTrace();
        return Unit.INSTANCE;
    }

    public BookTickerErrorLogger() {
        super(1);
    }
}
