/*
 * Opens a LeverageDialog for the received position through the wallet fragment's child fragment
 * manager, without a tag; a null position is rejected before any dialog is made.
 */
package app.futures2;

import app.futures.dialogs.LeverageDialog;
import app.model2.Position2;

public final class ShowPriceSheet extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FuturesWalletFragment fragment;

    public ShowPriceSheet(FuturesWalletFragment futuresWalletFragment) {
        super(1);
        this.fragment = futuresWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Position2 position2 = (Position2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position2, "it");
        new LeverageDialog(position2).show(this.fragment.getChildFragmentManager(), (String) null);
        return kotlin.Unit.INSTANCE;
    }
}
