/*
 * Takes a position and opens an AdjustTpSlDialog for it in the wallet fragment's child fragment
 * manager, with no tag; the null check stops a missing position before the dialog is built.
 */
package app.futures2;

import app.futures.dialogs.AdjustTpSlDialog;
import app.model2.Position2;

public final class ShowSecondSheet extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FuturesWalletFragment fragment;

    public ShowSecondSheet(FuturesWalletFragment futuresWalletFragment) {
        super(1);
        this.fragment = futuresWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Position2 position2 = (Position2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position2, "it");
        new AdjustTpSlDialog(position2).show(this.fragment.getChildFragmentManager(), (String) null);
        return kotlin.Unit.INSTANCE;
    }
}
