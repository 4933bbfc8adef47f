/*
 * Function reference bound to a ProductViewModel that passes each Throwable it receives to
 * ProductViewModel.handleError; it serves as the error callback of the RxBus subscription.
 */
package app.product;

import kotlin.Unit;

public final class ErrorHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ErrorHandler(Object obj) {
        super(1, obj, ProductViewModel.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        ProductViewModel.handleError((ProductViewModel) this.receiver, (Throwable) obj);
        return Unit.INSTANCE;
    }
}
