/*
 * Error callback for the deposit-info request. Whatever the Throwable, it sets NoAddressState with
 * setValue, so it must run on the main thread; the error itself is neither logged nor inspected.
 */
package app.presenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoAddressErrorFunction extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final app.presenter.WalletViewModel viewModel;

    public NoAddressErrorFunction(app.presenter.WalletViewModel walletViewModel) {
        super(1);
        this.viewModel = walletViewModel;
    }

    @Override
    public final Unit invoke(Throwable th) {
        this.viewModel.stateLiveData.setValue(new NoAddressState());
        return Unit.INSTANCE;
    }
}
