/*
 * Callback that shows a SharingDialogFragment for the received PositionInfoDisplay. It goes
 * through the wallet fragment's child fragment manager with no tag, so the dialog belongs to that
 * fragment and cannot later be found by tag.
 */
package app.futures2;

import app.model2.PositionInfoDisplay;
import app.sharing.SharingDialogFragment;

public final class ShowOrderSheet extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FuturesWalletFragment fragment;

    public ShowOrderSheet(FuturesWalletFragment futuresWalletFragment) {
        super(1);
        this.fragment = futuresWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PositionInfoDisplay positionInfoDisplay = (PositionInfoDisplay) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positionInfoDisplay, "it");
        new SharingDialogFragment(positionInfoDisplay).show(this.fragment.getChildFragmentManager(), (String) null);
        return kotlin.Unit.INSTANCE;
    }
}
