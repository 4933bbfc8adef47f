/*
 * Zero-argument callback that asks the wallet fragment's home view model, cast to
 * WalletsTabFragment, to refresh its wallets.
 */
package app.futures2;

import wallets.WalletsTabFragment;

public final class ClearActiveHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FuturesWalletFragment fragment;

    public ClearActiveHandler(FuturesWalletFragment futuresWalletFragment) {
        super(0);
        this.fragment = futuresWalletFragment;
    }

    @Override
    public final Object invoke() {
        WalletsTabFragment positionsViewModel = (WalletsTabFragment) this.fragment.getHomeViewModel();
        // With no home view model the call does nothing and still returns Unit.
        if (positionsViewModel != null) {
            positionsViewModel.refreshWallets();
        }
        return kotlin.Unit.INSTANCE;
    }
}
