/*
 * Function reference to DepositViewModel.onError, bound to the view model given as receiver. Each
 * call checks that the throwable is non-null, forwards it with the receiver to the static onError
 * and returns Unit.
 */
package app.deposit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OnErrorRefC extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter((Throwable) p0, "p0");
        DepositViewModel.onError((DepositViewModel) this.receiver, (Throwable) p0);
        return Unit.INSTANCE;
    }

    public OnErrorRefC(Object receiver) {
        super(1, receiver, DepositViewModel.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
