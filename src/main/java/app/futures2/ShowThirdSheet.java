package app.futures2;

import app.futures.dialogs.ClosePositionDialog;
import app.model2.Position2;

public final class ShowThirdSheet extends fu.l_2 implements eu.l_2 {
    public final FuturesWalletFragment fragment;

    public ShowThirdSheet(FuturesWalletFragment futuresWalletFragment) {
        super(1);
        this.fragment = futuresWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Position2 position2 = (Position2) obj;
        fu.k_2.g(position2, "it");
        // Opens ClosePositionDialog for the given position as a child dialog of the wallet
        // fragment, without a tag.
        new ClosePositionDialog(position2).show(this.fragment.getChildFragmentManager(), (String) null);
        return st.n_2.a;
    }
}
