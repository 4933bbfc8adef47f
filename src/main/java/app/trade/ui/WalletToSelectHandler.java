/*
 * Callback for choosing the destination wallet market: it sets walletTo, swapping the old
 * destination into walletFrom when the choice equals the source. If the source is then FDW, it is
 * replaced by GL or TH according to the chosen destination's ordinal, after which the selection is
 * refreshed and the destination spinner dismissed.
 */
package app.trade.ui;

import com.skydoves.balloon.Balloon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletToSelectHandler extends Lambda<Unit> implements Function1<MarketType, Unit> {
    public final AmountFragment fragment;

    public WalletToSelectHandler(AmountFragment amountFragment) {
        super(1);
        this.fragment = amountFragment;
    }

    @Override
    public Unit invoke(MarketType marketType) {
        Intrinsics.checkNotNullParameter(marketType, "it");
        final MarketType marketTypeTH = MarketType.TH;
        final MarketType marketTypeGL = MarketType.GL;
        if (this.fragment.walletFrom == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walletFrom");
            throw null;
        }
        // Example: with from GL and to TH, picking GL sets from TH and to GL.
        if (this.fragment.walletFrom == marketType) {
            MarketType previousTo = this.fragment.walletTo;
            if (previousTo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("walletTo");
                throw null;
            }
            this.fragment.walletFrom = previousTo;
        }
        this.fragment.walletTo = marketType;
        if (this.fragment.walletFrom == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walletFrom");
            throw null;
        }
        // An FDW source never survives this handler; it becomes GL or TH.
        if (this.fragment.walletFrom == MarketType.FDW) {
            // the first wallet type and any beyond the third map to GL, the second and third to TH
            int ordinal = marketType.ordinal();
            this.fragment.walletFrom = ordinal == 0 || ordinal != 1 && ordinal != 2 ? marketTypeGL : marketTypeTH;
        }
        this.fragment.updateWalletSelection(false);
        Balloon balloon = this.fragment.walletSpinnerTo;
        if (balloon != null) {
            balloon.dismiss();
            return Unit.INSTANCE;
        }
        // As in the other checks, the intrinsic throws, so the throw null that follows is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("walletSpinnerTo");
        throw null;
    }
}
