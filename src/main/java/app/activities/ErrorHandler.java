/*
 * Prints the stack trace of the Throwable it receives and pushes it onto the owning
 * OrdersViewModel's errors subject; a non-Throwable argument throws ClassCastException.
 */
package app.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandler extends Lambda implements Function1 {
    public final OrdersViewModel owner;

    public ErrorHandler(OrdersViewModel ordersViewModel) {
        super(1);
        this.owner = ordersViewModel;
    }

    @Override
    public Unit invoke(Object obj) {
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        this.owner.errors.onNext(th);
        return Unit.INSTANCE;
    }
}
