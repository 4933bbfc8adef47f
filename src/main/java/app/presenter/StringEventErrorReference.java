package app.presenter;

import eu.Function1;

import fu.Intrinsics;

import st.Unit;

/**
 * Bound reference to WalletViewModel.onError, used as the error handler for GenericStringEvent
 * listeners.
 */
public final class StringEventErrorReference extends fu.i_2 implements Function1 {

    public StringEventErrorReference(Object receiver) {
        super(1, receiver, WalletViewModel.class, "onError", "onError(Ljava/lang/Throwable;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.g(th, "p0");
        WalletViewModel.onError((WalletViewModel) b, th);
        return Unit.INSTANCE;
    }
}
