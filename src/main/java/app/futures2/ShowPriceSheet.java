package app.futures2;

import app.futures.dialogs.LeverageDialog;
import app.model2.Position2;

/**
 * Function of one argument: opens the leverage dialog for the tapped position, hosted by the
 * wallet fragment's child fragment manager.
 */
public final class ShowPriceSheet extends fu.l_2 implements eu.l_2 {
    public final FuturesWalletFragment fragment;

    public ShowPriceSheet(FuturesWalletFragment futuresWalletFragment) {
        super(1);
        this.fragment = futuresWalletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Position2 position2 = (Position2) obj;
        fu.k_2.g(position2, "it");
        new LeverageDialog(position2).show(this.fragment.getChildFragmentManager(), (String) null);
        return st.n_2.a;
    }
}
