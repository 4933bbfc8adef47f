/*
 * Acts as a function reference to WalletViewModel.onError bound to one view model. Unlike
 * ErrorLogger, it checks the throwable for null and prints no stack trace before delegating.
 */
package app.presenter;

public final class OnErrorReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "p0");
        WalletViewModel.onError((WalletViewModel) this.receiver, th);
        return kotlin.Unit.INSTANCE;
    }

    public OnErrorReference(Object obj) {
        super(1, obj, WalletViewModel.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
