/*
 * Splits a CancelOrder reply across two subjects of the owning OrdersViewModel. A result of
 * exactly TRUE goes to cancelResults. False or null becomes a Throwable with getDetail as its
 * message on cancelErrors, and a null detail gives a Throwable with no message.
 */
package app.activities;

import app.account.model.CancelOrder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderResultHandler extends Lambda implements Function1 {
    public final OrdersViewModel owner;

    public OrderResultHandler(OrdersViewModel ordersViewModel) {
        super(1);
        this.owner = ordersViewModel;
    }

    @Override
    public Unit invoke(Object result) {
        CancelOrder cancelOrder = (CancelOrder) result;
        if (Intrinsics.areEqual(cancelOrder.getResult(), Boolean.TRUE)) {
            this.owner.cancelResults.onNext(cancelOrder);
        } else {
            this.owner.cancelErrors.onNext(new Throwable(cancelOrder.getDetail()));
        }
        return Unit.INSTANCE;
    }
}
