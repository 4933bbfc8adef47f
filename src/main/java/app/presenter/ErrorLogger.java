/*
 * Handles errors for a WalletViewModel: it prints the throwable's stack trace and then passes it
 * to WalletViewModel.onError for that model.
 */
package app.presenter;

public final class ErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WalletViewModel owner;

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        WalletViewModel.onError(this.owner, th);
        return kotlin.Unit.INSTANCE;
    }

    public ErrorLogger(WalletViewModel walletViewModel) {
        super(1);
        this.owner = walletViewModel;
    }
}
