package app.futures2;

import app.futures.dialogs.AdjustTpSlDialog;
import app.model2.Position2;

public final class ShowSecondSheet extends fu.l_2 implements eu.l_2 {
    public final FuturesWalletFragment fragment;

    public ShowSecondSheet(FuturesWalletFragment futuresWalletFragment) {
        super(1);
        this.fragment = futuresWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Position2 position2 = (Position2) obj;
        fu.k_2.g(position2, "it");
        // Opens AdjustTpSlDialog for the given position as a child dialog of the wallet fragment,
        // without a tag.
        new AdjustTpSlDialog(position2).show(this.fragment.getChildFragmentManager(), (String) null);
        return st.n_2.a;
    }
}
