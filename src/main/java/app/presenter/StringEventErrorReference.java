/*
 * Bound reference to WalletViewModel.onError, used by observeEvents as the error handler of the
 * GenericStringEvent socket stream. invoke casts to Throwable, rejects null and passes it on.
 */
package app.presenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class StringEventErrorReference extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {

    public StringEventErrorReference(Object receiver) {
        super(1, receiver, WalletViewModel.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "p0");
        WalletViewModel.onError((WalletViewModel) this.receiver, th);
        return Unit.INSTANCE;
    }
}
