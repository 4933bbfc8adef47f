/*
 * Callback for choosing the source wallet market: it sets walletFrom, swapping the old source into
 * walletTo when the choice equals the destination, then refreshes the wallet selection and
 * dismisses the source spinner.
 */
package app.trade.ui;

import com.skydoves.balloon.Balloon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletFromSelectHandler extends Lambda<Unit> implements Function1<MarketType, Unit> {
    public final AmountFragment fragment;

    public WalletFromSelectHandler(AmountFragment amountFragment) {
        super(1);
        this.fragment = amountFragment;
    }

    @Override
    public Unit invoke(MarketType marketType) {
        Intrinsics.checkNotNullParameter(marketType, "it");
        if (this.fragment.walletTo == null) {
            // The Kotlin intrinsic throws UninitializedPropertyAccessException naming the
            // property, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("walletTo");
            throw null;
        }
        // Example: with from GL and to TH, picking TH sets to GL and from TH, so source and
        // destination stay different.
        if (this.fragment.walletTo == marketType) {
            MarketType previousFrom = this.fragment.walletFrom;
            if (previousFrom == null) {
                Intrinsics.throwUninitializedPropertyAccessException("walletFrom");
                throw null;
            }
            this.fragment.walletTo = previousFrom;
        }
        this.fragment.walletFrom = marketType;
        this.fragment.updateWalletSelection(false);
        Balloon balloon = this.fragment.walletSpinnerFrom;
        if (balloon != null) {
            balloon.dismiss();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("walletSpinnerFrom");
        throw null;
    }
}
