/*
 * Opens a ClosePositionDialog for the position it receives, through the wallet fragment's child
 * fragment manager so the dialog is tied to that fragment; no tag is set and a null position is
 * rejected first.
 */
package app.futures2;

import app.futures.dialogs.ClosePositionDialog;
import app.model2.Position2;

public final class ShowThirdSheet extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FuturesWalletFragment fragment;

    public ShowThirdSheet(FuturesWalletFragment futuresWalletFragment) {
        super(1);
        this.fragment = futuresWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Position2 position2 = (Position2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position2, "it");
        new ClosePositionDialog(position2).show(this.fragment.getChildFragmentManager(), (String) null);
        return kotlin.Unit.INSTANCE;
    }
}
